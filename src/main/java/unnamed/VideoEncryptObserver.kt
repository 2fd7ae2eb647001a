/*
 * Receives the result of turning on video encryption for VideoEncyptHolder. Every outcome first
 * closes the waiting dialog. A true result marks the device encrypted and informs the holder, and
 * errors are mapped by their code.
 */
package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.devicesetting.holder.VideoEncyptHolder
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import io.reactivex.observers.DefaultObserver

class VideoEncryptObserver(val holder: VideoEncyptHolder) : DefaultObserver<Any?>() {
    override fun onComplete() {}
    override fun onError(e: Throwable) {
        VideoEncyptHolder.dismissWaitingDialog(holder)
        // A failure that is not a YSNetSDKException shows nothing beyond closing the dialog.
        if (e !is YSNetSDKException) {
            return
        }
        // Code 99991 shows the encrypt_password_open_fail_networkexception message. 99997 goes to
        // ActivityUtilsService's account error handling, and 106002 goes to its saveState with the
        // current activity. Any other code is shown with encrypt_password_open_fail.
        if (e.errorCode != 99991) {
            if (e.errorCode != 99997) {
                if (e.errorCode != 106002) {
                    val errorCode = e.errorCode
                    holder.deviceContext!!.showErrorMessage(
                        R.string.encrypt_password_open_fail,
                        errorCode
                    )
                } else {
                    ARouter.getInstance()
                        .navigation(ActivityUtilsService::class.java)
                        .saveState(holder.deviceContext!!.getActivity()!!, null)
                }
            } else {
                ARouter.getInstance()
                    .navigation(ActivityUtilsService::class.java)
                    .handleAccountError(holder.deviceContext!!.getActivity()!!)
            }
        } else {
            holder.showMessage(R.string.encrypt_password_open_fail_networkexception)
        }
    }

    override fun onNext(`object`: Any) {
        val isSuccess = `object` as Boolean
        VideoEncyptHolder.dismissWaitingDialog(holder)
        if (isSuccess) {
            holder.showMessage(R.string.alarm_setted_success)
            // isEncrypt is set to 1 on the cached statusInfo and saved before onEncryptEnabled
            // runs; a false result does nothing beyond closing the dialog.
            val deviceInfoExt = holder.deviceContext!!.getDeviceInfoExt()
            if (deviceInfoExt != null) {
                if (deviceInfoExt.statusInfo != null) {
                    deviceInfoExt.statusInfo!!.setIsEncrypt(1)
                }
                if (deviceInfoExt.statusInfo != null) {
                    deviceInfoExt.statusInfo!!.save()
                }
            }
            holder.onEncryptEnabled()
        }
    }
}

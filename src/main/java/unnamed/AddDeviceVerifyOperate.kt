/*
 * Sends a device-add request with the user's verification code as one step of a repair operation
 * chain, and turns the outcome into the step's success, its failure or an add error handed to the
 * presenter. execute reads the serial and the code from the presenter, wraps the retrying
 * companion function in an Observable and passes it to the presenter's subscribeAsync, and onNext
 * then branches on the integer result. The companion function stops early on two server codes and,
 * on success, stores the code as the device password. Status text follows the state's ordinal, and
 * the step reports itself as not retryable.
 */
package unnamed

import android.text.TextUtils
import com.hikvision.hikconnect.add.netconnect.repair.activity.NetRepairPresenter
import com.hikvision.hikconnect.add.netconnect.repair.operates.AbstractOperate
import com.hikvision.hikconnect.add.netconnect.repair.operates.TypeOperate
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.util.DevPwdUtil
import com.hikvision.hikconnect.utils.JsonUtils
import io.reactivex.Observable
import io.reactivex.observers.DefaultObserver

//设备添加验证码接口
class AddDeviceVerifyOperate(operate: AbstractOperate?, context: NetRepairPresenter) : AbstractOperate(TypeOperate.ADD_DEVICE_TO_SERVER, operate, context) {
    override fun execute() {
        super.execute()
        val serialNo = presenter().currentDeviceInfo().deviceSerialNo
        val verifyCode = presenter().verifyCode
        // The log line carries a fixed masked text, not the code itself.
        Logger2.logInfo("AbstractOperate", "添加设备的验证码:***")
        //如果没有输入验证码,则不关注
        if (verifyCode.isBlank()) {
            return
        }
        // The blocking retry loop and its sleeps run inside this callable, so they run wherever
        // subscribeAsync subscribes it.
        val observable = Observable.fromCallable { addDeviceWithVerifyCode(serialNo, verifyCode, this) }
        presenter().subscribeAsync(observable, object : DefaultObserver<Int>() {
            override fun onNext(result: Int) {
                // 1 means added, and 2 means every attempt failed or the wait was interrupted; any
                // other value is a server code such as 105002 or 102032 and goes to onAddError.
                if (result == 1) {
                    onSuccess()
                } else if (result == 2) {
                    onFailed()
                } else {
                    presenter().onAddError(result)
                }
            }
            override fun onError(throwable: Throwable) {}
            override fun onComplete() {}
        })
    }

    override fun getStatusTextRes(): Int? {
        // Ordinals 1, 2 and 3 map to adding, failed and success; other states show no text.
        return when (state().ordinal) {
            1 -> R.string.add_device_adding
            2 -> R.string.add_device_failed
            3 -> R.string.add_device_success
            else -> null
        }
    }

    override fun isRetryable(): Boolean = false

    companion object {
        // Returns 1 on success, 2 after all retries failed, or the server error code that stops retrying
        fun addDeviceWithVerifyCode(serialNo: String?, verifyCode: String, operate: AddDeviceVerifyOperate): Int {
            // Three attempts: each failed attempt not stopped early waits 3000 ms, the third
            // included, so a full failure takes at least about 9 seconds.
            var count = 3
            while (count > 0) {
                try {
                    val deviceInfo = DeviceInfoFetcher(serialNo, verifyCode).get()
                    Logger2.logLazy("AbstractOperate") { "添加结果:" + JsonUtils.toJson(deviceInfo) }
                    if (!TextUtils.isEmpty(verifyCode)) {
                        deviceInfo?.let {
                            it.deviceInfoEx.password = verifyCode
                            DevPwdUtil.savePassword(it.deviceSerial, verifyCode)
                        }
                    }
                    val addDeviceResp = operate.presenter().deviceInfoEx
                    return 1
                } catch (e: Exception) {
                    if (e is YSNetSDKException) {
                        // These two codes end the loop at once and become the result.
                        if (e.errorCode == 105002 || e.errorCode == 102032) {
                            return e.errorCode
                        }
                        // 105000 counts as success even though no device info or password is
                        // saved.
                        if (e.errorCode == 105000) {
                            return 1
                        }
                    }
                    if (count > 0) {
                        try {
                            Thread.sleep(3000L)
                        } catch (ex: InterruptedException) {
                            // Restores the interrupt flag so code further up can still see it.
                            Thread.currentThread().interrupt()
                            return 2
                        }
                    }
                    count--
                }
            }
            return 2
        }
    }
}

/*
 * Acts as a (planId, enable) function for the cloud plan screen. It shows the wait dialog and
 * sends the new enable state for the activity's device. The request runs on the IO scheduler, and
 * the result is delivered on the main thread. CloudPlanEnableResultHandler receives either the
 * response or the error, together with a callback that holds the activity, the plan id and the
 * requested state.
 */
package unnamed

import com.hikvision.hikconnect.devicesetting.cloud.DeviceCloudPlanActivity
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.util.NetworkManager
import com.hikvision.hikconnect.sdk.pre.http.api.CloudApiEx

/**
 * 修改云存储计划使能状态
 */
class CloudPlanEnableAction(
    val mActivity: DeviceCloudPlanActivity
) : (Int, Boolean) -> Unit {

    override fun invoke(planId: Int, enable: Boolean) {
        // 网络不可用时提示，请求仍会继续
        if (!NetworkManager.Companion.getInstance().isNetworkAvailable()) {
            mActivity.showToast(R.string.save_encrypt_password_fail_network_exception)
        }

        val activity = mActivity

        activity.showWaitDialog()
        val deviceSerial = activity.mDeviceInfo.deviceSerial
        val callback = CloudPlanEnableCallback(activity, planId, enable)

        // The flag is sent as an integer: enable true sends 1 and false sends 0.
        RetrofitFactory.getRetrofit().create(CloudApiEx::class.java)
            .setDeviceCloudServerEnable(deviceSerial, planId, if (enable) 1 else 0)
            .toObservable()
            .subscribeOn(AppSchedulers.IO)
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe({
                CloudPlanEnableResultHandler.onSuccess(callback, it)
            }, {
                CloudPlanEnableResultHandler.onError(callback, it)
            })
    }
}

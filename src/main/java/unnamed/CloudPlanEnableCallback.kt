package unnamed

import com.hikvision.hikconnect.devicesetting.cloud.DeviceCloudPlanActivity

/** One plan switch of the cloud plan page (CloudPlanEnableAction): the plan and the state asked for. */
class CloudPlanEnableCallback(val activity: DeviceCloudPlanActivity, val planId: Int, val enable: Boolean)

/** Hands the cloud's answer to a plan switch back to its page. */
object CloudPlanEnableResultHandler {
    fun onSuccess(callback: CloudPlanEnableCallback, result: Any?) =
        callback.activity.onPlanEnableResult(callback.planId, callback.enable, true)

    fun onError(callback: CloudPlanEnableCallback, e: Throwable) =
        callback.activity.onPlanEnableResult(callback.planId, callback.enable, false)
}

/*
 * Finishes a system maintenance request for its activity: the waiting dialog is dismissed in both
 * outcomes, and success also runs onMaintainSuccess.
 */
package unnamed

import com.hikvision.hikconnect.alarmhost.axiom.setting.systemmaintain.SystemMaintainActivity
import com.hikvision.hikconnect.isapi.common.resp.ResponseStatus
import com.ys.ezdatasource.From

class SystemMaintainCallback constructor(private val activity: SystemMaintainActivity): AsyncCallbackBase<ResponseStatus, Exception>(activity) {
    override fun onSuccess(t: ResponseStatus?, fromType: From) {
        activity.dismissWaitingDialog()
        SystemMaintainActivity.onMaintainSuccess(activity)
    }

    override fun onError(error: Exception) {
        // Base error handling runs before the dialog is dismissed.
        super.onError(error)
        activity.dismissWaitingDialog()
    }

}

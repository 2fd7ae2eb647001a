/*
 * Handles the reply to a switch request for one output item. On success it closes the waiting
 * dialog and flips info.status between on and off. It then copies the new status into the cached
 * OutputResp with the same id, when one exists, and redraws the presenter's outputs list. On error
 * the base handling runs first, then the dialog closes, and the status stays as it was.
 */
package unnamed

import com.hikvision.hikconnect.alarmhost.axiom.model.OutputItemInfo
import com.hikvision.hikconnect.alarmhost.axiom.setting.extdev.OutputModuleSettingContract
import com.hikvision.hikconnect.alarmhost.axiom.setting.extdev.OutputModuleSettingPresenter
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.OutputResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.constant.OutputStatus
import com.ys.ezdatasource.From
import com.ys.ezdatasource.Null

class OutputSwitchCallback(
    val presenter: OutputModuleSettingPresenter,
    val info: OutputItemInfo,
    contract: OutputModuleSettingContract.Callback
) : BaseCallback<Null, BaseException>(contract) {

    override fun onSuccess(result: Null, from: From) {
        presenter.view.dismissWaitingDialog()
        // Only off becomes on; any other status becomes off.
        if (info.status == OutputStatus.off) {
            info.status = OutputStatus.on
        } else {
            info.status = OutputStatus.off
        }
        val resp: OutputResp? = DeviceCache.getInstance().getOutput(info.info.id)
        resp?.let { it.status = info.status }
        presenter.view.refreshOutputs(presenter.outputs)
    }

    override fun onError(e: BaseException) {
        super.onError(e)
        presenter.view.dismissWaitingDialog()
    }
}

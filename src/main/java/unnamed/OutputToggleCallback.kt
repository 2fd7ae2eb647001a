/*
 * Handles the reply to an output toggle request. On success it flips the item's status on the
 * client, copies the new status into DeviceCache and refreshes the list; on error it runs the base
 * error handling, then closes the waiting dialog.
 */
package unnamed

import com.hikvision.hikconnect.alarmhost.axiom.model.OutputItemInfo
import com.hikvision.hikconnect.alarmhost.axiom.view.eventselect.OutputSettingNewContract
import com.hikvision.hikconnect.alarmhost.axiom.view.eventselect.OutputSettingNewPresenter
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.constant.OutputStatus
import com.ys.ezdatasource.From
import com.ys.ezdatasource.Null

class OutputToggleCallback(
    private val presenter: OutputSettingNewPresenter,
    private val info: OutputItemInfo,
    callback: OutputSettingNewContract.View
) : BaseCallback<Null>(callback) {
    override fun onSuccess(data: Null?, from: From) {
        presenter.view.dismissWaitingDialog()
        // The reply carries no data, so the new status comes from the old one: off becomes on, and
        // any other value becomes off.
        val type = if (info.status == OutputStatus.off) OutputStatus.on else OutputStatus.off
        info.status = type
        // The cached output entry is updated only if DeviceCache has one for this id.
        DeviceCache.getInstance().getOutputResp(info.info.id)?.apply { status = info.status }
        presenter.view.refreshOutputList()
    }

    override fun onError(e: BaseException) {
        super.onError(e)
        presenter.view.dismissWaitingDialog()
    }
}

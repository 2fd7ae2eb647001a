/*
 * Handles the asynchronous remote-control list response by storing, on the presenter, the entry
 * matching the presenter's external device; a reload asks the presenter to refresh.
 */
package unnamed

import com.hikvision.hikconnect.alarmhost.axiom.setting.extdev.RemoteCtrlSettingContract
import com.hikvision.hikconnect.alarmhost.axiom.setting.extdev.RemotrCtrlSettingPresenter
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.ConfigRemoteCtrlInfo
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.RemoteCtrlListResp
import com.ys.ezdatasource.From

class RemoteCtrlListCallback(
    val presenter: RemotrCtrlSettingPresenter,
    callback: RemoteCtrlSettingContract.View
) : AsyncCallbackBase<RemoteCtrlListResp, Exception>(callback, true) {

    override fun onSuccess(data: RemoteCtrlListResp?, from: From) {
        // A null response or list changes nothing, and with several matching ids the last one
        // wins; a non-empty list while extDeviceInfo is null throws.
        data?.list?.forEach { remoteCtrlInfo: ConfigRemoteCtrlInfo ->
            if (remoteCtrlInfo.RemoteCtrl.id == presenter.extDeviceInfo!!.id) {
                presenter.remoteCtrl = remoteCtrlInfo.RemoteCtrl
            }
        }
    }

    override fun reload() {
        presenter.refresh(true)
    }
}

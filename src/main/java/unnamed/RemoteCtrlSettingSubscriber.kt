/*
 * Passes the RemoteCtrl part of the received remote-control configuration to the presenter's view,
 * and dismisses the waiting dialog when the subscription finishes.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.extdev.RemoteCtrlSettingContract
import com.hikvision.hikconnect.axiom2.extdev.RemoteCtrlSettingPresenter
import com.hikvision.hikconnect.axiom2.http.bean.ConfigRemoteCtrlInfo

class RemoteCtrlSettingSubscriber(view: RemoteCtrlSettingPresenter, contractView: RemoteCtrlSettingContract.View) : Axiom2Subscriber<ConfigRemoteCtrlInfo>(contractView) {

    /**
     * Kept so the presenter's view can be reached; the constructor's contractView goes only to the
     * base subscriber.
     */
    private val presenter = view

    override fun onFinish() {
        presenter.view.dismissWaitingDialog()
    }

    override fun onNext(t: ConfigRemoteCtrlInfo) {
        val remoteCtrlInfo = t.RemoteCtrl
        presenter.view.showRemoteCtrlInfo(remoteCtrlInfo)
    }
}

/*
 * Stores the connected SIM from an alarm host status response on the presenter and, when the
 * request ends, either shows it or schedules a retry.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.setting.communication.mobilenet.SimListContract
import com.hikvision.hikconnect.axiom2.setting.communication.mobilenet.SimListPresenter

class SimListSubscriber(presenter: SimListPresenter, view: SimListContract.View) : Axiom2Subscriber<Any>(view) {

    private val mPresenter = presenter

    override fun onFinish() {
        // An empty SIM with retryCount below 3 posts message 0 to the presenter's handler after
        // 5000 ms. retryCount is not changed here, and at 3 or more an empty SIM shows nothing.
        if (mPresenter.connectedSim.isNullOrEmpty() && mPresenter.retryCount < 3) {
            mPresenter.handler.sendEmptyMessageDelayed(0, 5000)
        } else if (!mPresenter.connectedSim.isNullOrEmpty()) {
            mPresenter.view.showConnectedSim(mPresenter.connectedSim)
        }
    }

    override fun onNext(t: Any) {
        // Any missing level of the response leaves connectedSim null.
        mPresenter.connectedSim = (t as AlarmHostStatusResp).alarmHostStatus?.communiStatus?.connectedSIM
    }
}

/*
 * Handles one poll of a network test run during dial-up setup. On "success" or "failed" it closes
 * the waiting dialog and reports to the view, with null for success or the failure reason. On
 * "processing" it asks the presenter for the result again, using a new subscriber, so polling goes
 * on until a final state or an error arrives.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.NetTestResp
import com.hikvision.hikconnect.axiom2.setting.communication.mobilenet.DialNetSettingContract
import com.hikvision.hikconnect.axiom2.setting.communication.mobilenet.DialNetSettingPresenter

/**
 * 拨号时测试网络
 *
 */
class DialNetTestSubscriber(presenter: DialNetSettingPresenter, view: DialNetSettingContract.View)
    : Axiom2Subscriber<NetTestResp>(view) {

    private val mPresenter = presenter

    /**
     * The base error handling runs first, then the dialog is closed, which ends the polling.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
        mPresenter.view.dismissWaitingDialog()
    }

    override fun onNext(t: NetTestResp) {
        t.run {
            if (t.testResult == "success") {
                mPresenter.view.dismissWaitingDialog()
                mPresenter.view.onNetTestFinished(null)
            } else if (t.testResult == "processing") {
                // Any testResult other than these three leaves the dialog open and stops polling.
                mPresenter.subscribe(Axiom2HttpUtil.getNetTestResult(mPresenter.deviceSerial, mPresenter.testId), DialNetTestSubscriber(mPresenter, mPresenter.view))
            } else if (t.testResult == "failed") {
                mPresenter.view.dismissWaitingDialog()
                mPresenter.view.onNetTestFinished(t.failedReason)
            }
        }
    }
}

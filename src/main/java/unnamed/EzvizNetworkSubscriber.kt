/*
 * Receives the responses of an EZVIZ network settings request. onNext stores the settings bean and
 * the capability on the presenter, also caching the capability in CapCache. onComplete closes the
 * waiting dialog and hands both values to the view, while onError shows an error instead.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.EZVIZNetworkCap
import com.hikvision.hikconnect.axiom2.http.bean.NetworkEZVIZBean
import com.hikvision.hikconnect.axiom2.setting.communication.ezviznetwork.EzvizNetworkContract
import com.hikvision.hikconnect.axiom2.setting.communication.ezviznetwork.EzvizNetworkPresenter
import com.hikvision.hikconnect.axiom2.setting.model.EzvizNetworkTypeEnum

class EzvizNetworkSubscriber(presenter: EzvizNetworkPresenter, view: EzvizNetworkContract.View)
    : Axiom2Subscriber<Any>(view, true) {

    private val mPresenter = presenter

    override fun onError(e: Throwable) {
        super.onError(e)
        mPresenter.view.showError()
    }

    override fun onComplete() {
        onFinish()
        // Both values are read back from the presenter, so a response that never arrived leaves
        // whatever the presenter held before.
        mPresenter.view.showNetworkConfig(mPresenter.networkBean, mPresenter.networkCap)
    }

    override fun onFinish() {
        mPresenter.view.dismissWaitingDialog()
    }

    override fun onNext(t: Any) {
        if (t is NetworkEZVIZBean) {
            mPresenter.networkBean = t
            EzvizNetworkTypeEnum.fromValue(t.netWork)
                ?: EzvizNetworkTypeEnum.wiredDefault
        } else if (t is EZVIZNetworkCap) {
            // The cached copy outlives this presenter.
            CapCache.ezvizNetworkCap = t
            mPresenter.networkCap = t
        }
    }
}

/*
 * Subscribes to an Axiom status request and ignores its response value; when the subscription
 * finishes, the presenter's contract view is told onTimeout.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.main.AXProMainPresenter
import com.hikvision.hikconnect.axiom2.main.Axiom2MainContract

class MainStatusSubscriber(val axiom2MainPresenter: AXProMainPresenter, view: Axiom2MainContract.Axiom2MainView) :
    Axiom2Subscriber<BaseResponseStatusResp>(view, false) {
    override fun onNext(obj: BaseResponseStatusResp) {}


    override fun onFinish() {
        axiom2MainPresenter.contractView.onTimeout()
    }
}

/*
 * Collects EHome entries from a stream into the presenter's ehomeList, taking either single
 * EHomeInfo items or whole EHomeListResp lists and ignoring any other item type. On completion it
 * hides the waiting dialog and shows the presenter's arcConfig, so the view is drawn only after
 * every item has arrived.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.EHomeInfo
import com.hikvision.hikconnect.axiom2.http.bean.EHomeListResp
import com.hikvision.hikconnect.axiom2.setting.communication.arc.ArcConfigContract
import com.hikvision.hikconnect.axiom2.setting.communication.arc.ArcConfigPresenter

class ArcConfigSubscriber(private val presenter: ArcConfigPresenter, view: ArcConfigContract.View) : Axiom2Subscriber<Any>(view) {

    override fun onFinish() {
        presenter.view.dismissWaitingDialog()
    }

    override fun onComplete() {
        onFinish()
        presenter.view.showArcConfig(presenter.arcConfig)
    }

    override fun onNext(t: Any) {
        if (t is EHomeInfo) {
            presenter.ehomeList.add(t)
        } else if (t is EHomeListResp) {
            val ehomeInfoList = t.ehomeList
            if (ehomeInfoList != null) {
                presenter.ehomeList.addAll(ehomeInfoList)
            }
        }
    }
}

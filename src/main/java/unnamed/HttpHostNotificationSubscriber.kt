/*
 * Collects HTTP host notifications into the presenter's list as responses arrive, then hides the
 * waiting dialog and shows the whole list on completion.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.HttpHostNotificationListResp
import com.hikvision.hikconnect.axiom2.setting.communication.arc.HttpHostNotificationContract
import com.hikvision.hikconnect.axiom2.setting.communication.arc.HttpHostNotificationPresenter

class HttpHostNotificationSubscriber(val presenter: HttpHostNotificationPresenter, view: HttpHostNotificationContract.View) : Axiom2Subscriber<Any>(view) {
    override fun onFinish() {
        presenter.view.dismissWaitingDialog()
    }

    override fun onComplete() {
        onFinish()
        presenter.view.showNotificationList(presenter.notificationList)
    }

    /**
     * Each item is converted before it is appended, and the list is not cleared here. A second
     * response therefore adds its entries after those already held.
     */
    override fun onNext(t: Any) {
        if (t is HttpHostNotificationListResp) {
            t.notificationList?.forEach {
                presenter.notificationList.add(it.convert())
            }
        }
    }
}

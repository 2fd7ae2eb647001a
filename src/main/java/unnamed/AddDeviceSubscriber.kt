/*
 * Polls an asynchronous device-add until it ends, closing the screen on success or error, or
 * showing an already-added or failed prompt. Each processing reply subscribes a new instance to a
 * fresh query, so the polling chain continues until success or failure. While the presenter's
 * howToPending is set, every reply and error is ignored.
 */
package unnamed

import android.app.Activity
import com.hikvision.hikconnect.axiom2.add.device.AddDeviceContract
import com.hikvision.hikconnect.axiom2.add.device.AddDevicePresenter
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.constant.AsyncAddStatus

class AddDeviceSubscriber(
    val presenter: AddDevicePresenter,
    view: AddDeviceContract.View2
) : Axiom2Subscriber<Any?>(view) {
    override fun onError(e: Throwable) {
        if (presenter.howToPending) {
            return
        }

        // The base handler runs first, and then the hosting activity is closed.
        super.onError(e)
        (presenter.context as Activity).finish()
    }

    override fun onNext(t: Any) {
        if (presenter.howToPending) {
            return
        }

        // The first status decides the outcome, and the second, when present, can mark a repeated
        // add.
        val array = presenter.parseStatuses(t)
        presenter.cachedData = t
        when {
            // 添加完成
            array[0] == AsyncAddStatus.success.name -> {
                presenter.finishAfterExit = true
                presenter.onFinishAfterExit()
                (presenter.context as Activity).finish()
            }
            // 添加中,需要再次查询
            array[0] == AsyncAddStatus.processing.name -> {
                // Each new query gets a fresh subscriber, so polling repeats until a reply is no
                // longer processing.
                presenter.subscribeOnMainThread(presenter.queryDevice(), AddDeviceSubscriber(presenter, presenter.view))
            }
            // When state is 1, a failed reply shows nothing.
            presenter.state != 1 -> {
                if (array.size > 1 && array[1] == "repeatAdd") {
                    presenter.view.showAlreadyAdded()
                } else {
                    presenter.view.showAddFailed()
                }
            }
        }
    }
}

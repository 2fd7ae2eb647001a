/*
 * Feeds an Rx result to the area selection view: each emitted value is shown as a list of
 * AreaInfo, and completion or an error closes the waiting dialog.
 */
package unnamed

import android.content.Context
import com.hikvision.hikconnect.account.area.AreaSelectionPresenter
import com.hikvision.hikconnect.utils.Utils
import io.reactivex.observers.DefaultObserver

class AreaListObserver(private val presenter: AreaSelectionPresenter) :
    DefaultObserver<Any>() {
    override fun onComplete() {
        presenter.view.dismissWaitingDialog()
    }

    override fun onError(th: Throwable) {
        presenter.view.dismissWaitingDialog()
        // The presenter's view must be a Context for this cast; the toast shows the throwable's
        // toString text.
        Utils.showToast(presenter.view as Context, th.toString())
    }

    override fun onNext(t: Any) {
        val areaInfoList = t as List<AreaInfo>
        presenter.view.showAreaList(areaInfoList)
    }
}

/*
 * Receives the card capability load for AddCardPresenter. On success it puts CardCap on the
 * presenter, caches it under the presenter's device id and calls onCardCapLoaded. On error it
 * finishes the presenter's activity after the base handling. Both paths dismiss the waiting
 * dialog.
 */
package unnamed

import android.app.Activity
import com.hikvision.hikconnect.alarmhost.axiom.view.AddCardKeyfobContract
import com.hikvision.hikconnect.alarmhost.axiom.view.AddCardPresenter
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.CardCapResp
import com.ys.ezdatasource.From

class AddCardCallback(private val presenter: AddCardPresenter, view: AddCardKeyfobContract.View) : AsyncCallbackBase<Any?, BaseException>(view){

    override fun onError(error: BaseException) {
        super.onError(error)
        presenter.view.dismissWaitingDialog()
        (presenter.context as Activity).finish()
    }

    override fun onResult(result: Any?, from: From) {
        val capResp = result as CardCapResp?

        presenter.view.dismissWaitingDialog()
        // A null response leaves cardCap null, and that null is what is cached.
        presenter.cardCap = capResp?.CardCap
        CardCacheManager.getInstance().cache.put(presenter.deviceId, presenter.cardCap)
        presenter.onCardCapLoaded()
    }

}

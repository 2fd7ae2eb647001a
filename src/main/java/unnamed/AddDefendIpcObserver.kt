package unnamed

import android.app.Activity
import com.hikvision.hikconnect.alarmhost.scp.activity.DetectorBindCameraActivityPresenter
import io.reactivex.observers.DefaultObserver

/** The answer of a zone's camera link on the SCP camera page: the page closes with RESULT_OK, or tells the failure. */
class AddDefendIpcObserver(private val presenter: DetectorBindCameraActivityPresenter) : DefaultObserver<Any>() {
    override fun onNext(t: Any) {
        presenter.view.dismissWaitingDialog()
        (presenter.view as Activity).apply {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onError(e: Throwable) {
        presenter.view.dismissWaitingDialog()
        presenter.view.showToast(R.string.hc_public_operational_fail)
    }

    override fun onComplete() {}
}

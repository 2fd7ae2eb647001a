package unnamed

import com.hikvision.hikconnect.add.complete.ModifyAliasNamePresenter
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import io.reactivex.observers.DefaultObserver

/** Hands the rename's result to the rename page: on to the next step, or the cloud's error code. */
class RenameResultCallback(private val presenter: ModifyAliasNamePresenter) : DefaultObserver<Int>() {
    override fun onNext(result: Int) {
        presenter.view.dismissWaitingDialog()
        presenter.view.goToNextStep()
    }

    override fun onError(e: Throwable) {
        presenter.view.dismissWaitingDialog()
        presenter.view.showError((e as? YSNetSDKException)?.errorCode ?: 0)
    }

    override fun onComplete() {}
}

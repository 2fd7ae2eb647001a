/*
 * Observes the save of an Axiom2 setting for an Axiom2SettingPresenter. Each emitted string is an
 * error message, where empty means success and passes pendingValue to the view. A stream error
 * shows a generic save-failure toast.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.setting.Axiom2SettingPresenter
import io.reactivex.observers.DefaultObserver

internal class SaveResultObserver constructor(
    private val presenter: Axiom2SettingPresenter,
    private val pendingValue: String?
) : DefaultObserver<Any>() {

    /**
     * Completion does nothing, because the dialog is closed in onNext or onError.
     */
    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
        presenter.view.dismissWaitingDialog()
        presenter.view.showToast(StringResourceIds.save_fail)
    }

    override fun onNext(data: Any) {
        // A non-String item throws ClassCastException before the dialog is closed.
        val errorMessage = data as String
        presenter.view.dismissWaitingDialog()
        if (errorMessage.isEmpty()) {
            presenter.view.onSaveSuccess(pendingValue)
        } else {
            presenter.view.showToast(errorMessage)
        }
    }
}

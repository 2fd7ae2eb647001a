package unnamed

import com.hikvision.hikconnect.convergence.page.service.arc.ArcCompanyInfoPresenter

/** Ends the removal of a site's ARC authorization: the waiting dialog closes and the page is told. */
class ArcDeauthorizeCallback(private val presenter: ArcCompanyInfoPresenter) {

    fun onResult(success: Boolean) {
        val view = presenter.arcCompanyInfoView
        view.dismissWaitingDialog()
        if (success) view.onDeauthorized() else view.onOperationResult(false)
    }
}

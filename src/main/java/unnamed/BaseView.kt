package unnamed

/**
 * What every screen of the app offers its presenter: the waiting dialog, toasts, and a place to
 * attach the presenter so it ends with the screen.
 */
interface BaseView {
    fun showWaitingDialog()
    fun dismissWaitingDialog()
    fun showToast(resId: Int)
    fun attachPresenter(presenter: MessagePresenter) {}
}

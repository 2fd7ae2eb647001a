package unnamed

/**
 * What the add-device (union) pages offer their presenter: toasts and the waiting dialog.
 */
interface BaseView2 {
    fun showToast(resId: Int)
    fun showToast(content: String)
    fun showWaitingDialog()
    fun showWaitingDialog(text: String?)
    fun dismissWaitingDialog()
}

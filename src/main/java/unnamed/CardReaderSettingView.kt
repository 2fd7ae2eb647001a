package unnamed

import android.content.Context

/**
 * What every axiom2 screen offers its presenter: waiting dialog, toasts and a context.
 */
interface CardReaderSettingView {
    fun bindPresenter(presenter: AXProViewContract)
    fun showWaitingDialog()
    fun showWaitingDialog(text: String?)
    fun dismissWaitingDialog()
    fun showToast(content: String)
    fun showToast(resId: Int)
    fun getViewContext(): Context?
}

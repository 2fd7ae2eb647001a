package unnamed

/**
 * What the device transfer page offers its presenter: the waiting dialog, toasts, the receiving
 * account's name and the end of the transfer.
 */
interface TransferExcuteView {
    fun dismissWaitingDialog()
    fun showToast(resId: Int)
    fun showToast(content: String)

    /** The account that a scanned transfer code belongs to. */
    fun onUsernameLoaded(username: String?)

    fun onTransferSuccess()
}

package unnamed

/**
 * What the relay output page offers its presenter: the waiting dialog, toasts, the output list and
 * a renamed output.
 */
interface RelayOutputConfigView {
    fun dismissWaitingDialog()
    fun showToast(resId: Int)
    fun showLoadFailed()
    fun showOutputList(outputs: List<OutputItem>)

    /** The output's new name, once the device has taken it. */
    fun updateRelayOutput(name: String)
}

package unnamed

/** What the rename step of adding a device offers its presenter. */
interface AliasNameView {
    fun showWaitingDialog()
    fun dismissWaitingDialog()
    /** The name is saved (or skipped): the add flow's next step. */
    fun goToNextStep()
    fun showError(code: Int)
}

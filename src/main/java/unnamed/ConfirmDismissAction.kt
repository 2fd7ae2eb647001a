/*
 * Updates DialogManager with true, then dismisses the dialog allowing state loss.
 */
package unnamed

internal class ConfirmDismissAction(private val dialog: ConfirmDialog) : () -> Unit {

    override fun invoke() {
        DialogManager.instance.update(true)
        dialog.dismissAllowingStateLoss()
    }
}

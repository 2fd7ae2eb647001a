package unnamed

import androidx.fragment.app.DialogFragment

/**
 * Action that dismisses a fragment dialog, allowing state loss.
 */
class DismissDialogAction(
    private val dialog: DialogFragment
) : () -> Unit {
    /**
     * Unlike plain dismiss, this does not throw when called after the host has saved its state.
     */
    override fun invoke() {
        dialog.dismissAllowingStateLoss()
    }
}

package unnamed

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * The cloud storage privacy statement shown before cloud recordings are played. Exactly one of
 * the listener's callbacks runs, when the user agrees or refuses.
 */
class PrivacyDialogFragment(private val listener: PrivacyDialogListener? = null) : DialogFragment() {

    interface PrivacyDialogListener {
        fun onAgree()
        fun onDisagree()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, the dialog has no listener: it closes, and the page that asked
        // asks again with its own.
        if (listener == null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.cloud_storage_privacy_title)
            .setMessage(R.string.cloud_storage_privacy_content)
            .setPositiveButton(R.string.cloud_storage_privacy_agree) { _, _ -> listener?.onAgree() }
            .setNegativeButton(R.string.cloud_storage_privacy_disagree) { _, _ -> listener?.onDisagree() }
            .create()
    }
}

package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/** Asks the user to agree to the cloud attendance privacy terms before the door page opens. */
class EntranceGuardDialog(private val callback: Callback) : DialogFragment() {

    interface Callback {
        fun onConfirm()
        fun onCancel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(StringRes6.cloud_attendance_statement)
            .setPositiveButton(StringRes6.hc_btn_ensure) { _, _ -> callback.onConfirm() }
            .setNegativeButton(StringRes6.hc_public_cancel) { _, _ -> callback.onCancel() }
            .create()
}

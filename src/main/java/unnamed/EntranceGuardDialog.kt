package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/** The cloud attendance page's privacy question (CloudAttendanceFragment), asked before the door page opens. */
typealias CloudAttendanceFragment = EntranceGuardDialog

/**
 * Asks the user to agree to the cloud attendance privacy terms before the door page opens; the statement's link
 * (CloudAttendanceTermsSpan) opens the service terms.
 */
class EntranceGuardDialog(private val callback: Callback?) : DialogFragment() {

    /** The system's re-creation (after a rotation or a process restore), which closes the question: see [onCreate]. */
    constructor() : this(null)

    interface Callback {
        fun onConfirm()
        fun onCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A question restored with its page has lost its callback; the user asks for the door page again.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val statement = SpannableString(getString(R.string.cloud_attendance_statement))
        statement.setSpan(CloudAttendanceTermsSpan(this), 0, statement.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return AlertDialog.Builder(requireContext())
            .setMessage(statement)
            .setPositiveButton(R.string.hc_btn_ensure) { _, _ -> callback?.onConfirm() }
            .setNegativeButton(R.string.hc_public_cancel) { _, _ -> callback?.onCancel() }
            .create()
    }

    override fun onStart() {
        super.onStart()
        dialog?.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
    }
}

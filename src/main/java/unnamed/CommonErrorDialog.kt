package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/** Tells why a request failed: [desc] as the title, [content] (may be empty) below it. Written from its caller alone. */
class CommonErrorDialog(private val desc: String = "", private val content: String = "") : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(desc)
            .setMessage(content)
            .setPositiveButton(R.string.hc_public_ok, null)
            .create()
}

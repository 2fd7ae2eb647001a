package unnamed

import android.text.Editable
import android.text.TextWatcher

/** Keeps the confirm button of a [PasswordVerifyDialog] in step with the typed password. */
class PasswordTextWatcher3(private val dialog: PasswordVerifyDialog) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        dialog.updateConfirmButton(s.toString())
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }
}

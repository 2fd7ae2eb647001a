/*
 * Enables the reset password confirm button only while the typed password has at least six
 * characters.
 */
package unnamed

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Button
import com.hikvision.hikconnect.devicesetting.safemode.ResetPasswordActivity

class PasswordTextWatcher(private val activity: ResetPasswordActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        val password = s.toString()
        // For example, "12345" leaves the button disabled and "123456" enables it. The button is
        // looked up on every change.
        activity.findViewById<Button>(R.id.ensure_btn).isEnabled = (!TextUtils.isEmpty(password) && password.length >= 6)
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }
}

/*
 * Enables the reset-password button only while the watched text has 8 or more characters, checked
 * after each edit.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import com.hikvision.hikconnect.convergence.page.detail.ResetDevPwdActivity

class ResetPwdTextWatcher(
    val activity: ResetDevPwdActivity
) : TextWatcher {

    override fun afterTextChanged(s: Editable) {
        // If the activity has no such button, nothing changes.
        val btn = activity.findViewById<Button?>(R.id.reset_pwd_btn) ?: return
        btn.isEnabled = s.toString().length >= 8
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }
}

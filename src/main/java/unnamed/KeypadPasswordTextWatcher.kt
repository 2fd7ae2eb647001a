package unnamed

import android.text.Editable
import android.text.TextWatcher
import com.hikvision.hikconnect.alarmhost.axiom.setting.account.ChangeKeypadPwdActivity

/**
 * The keypad password field's watcher, which ChangeKeypadPwdActivity names PasswordTextWatcher (as the reset
 * password page's watcher is named): once the user edits the field, it no longer shows the placeholder, and
 * leaving the page hands back what was typed.
 */
fun PasswordTextWatcher(activity: ChangeKeypadPwdActivity): TextWatcher = object : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        activity.initialPassword = null
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}

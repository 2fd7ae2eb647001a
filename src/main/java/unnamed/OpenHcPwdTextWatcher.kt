/*
 * Keeps the password verify button enabled only while the field holds text; clearing the field
 * disables it again.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import com.hikvision.hikconnect.add.component.activate.ActivateActivity

/** Enables the admin password check once a password is typed. */
class OpenHcPwdTextWatcher(val mActivity: ActivateActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        // The safe call skips the update when the activity's layout has no such button.
        mActivity.findViewById<Button>(R.id.device_pwd_verify_Btn)?.isEnabled = s.isNotEmpty()
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }
}

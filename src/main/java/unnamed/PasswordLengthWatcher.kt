/*
 * Enables the video encryption password button only while the watched text has at least six
 * characters.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import com.hikvision.hikconnect.add.component.activate.ActivateActivity

/**
 * 密码长度检测
 */

class PasswordLengthWatcher(val mActivity: ActivateActivity) : TextWatcher {

    /**
     * The button is looked up on every change: five characters disable it, six enable it, and a
     * missing view throws.
     */
    override fun afterTextChanged(s: Editable) {
        mActivity.findViewById<Button>(R.id.setVideoEncryptionPwdBtn)!!.isEnabled = s.toString().length >= 6
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }
}

/*
 * Enforces the username rules in AddUserActivity after every edit. Text over the activity's length
 * limit loses its last character; otherwise any invalid characters are removed. Cleaned text is
 * written back with the cursor at the end. The delete icon shows while text remains, and save is
 * enabled only for a non-empty field.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.AddUserActivity
import com.hikvision.hikconnect.axiom2.util.StringUtils

/**
 * Username textWatcher
 */
class UsernameTextWatcher(private val activity: AddUserActivity) : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Trims one trailing character when the length by StringUtils.getLength exceeds
     * userNameMaxLength, and drops the invalid characters when the text has any.
     */
    override fun afterTextChanged(s: Editable?) {
        var content = s.toString()
        if (StringUtils.getLength(content) > activity.userNameMaxLength) {
            content = content.substring(0, content.length - 1)
            // setText runs afterTextChanged again on the shortened text, so a paste that
            // overshoots is trimmed one character per pass until it fits.
            activity.findViewById<EditText>(R.id.et_username).setText(content)
            val editText = activity.findViewById<EditText>(R.id.et_username)
            CommonHelpers.setSelectionToEnd(
                activity.findViewById(R.id.et_username),
                editText
            )
        } else if (content.isNotEmpty()
            && StringUtils.containsInvalidChar(content)
        ) {
            // Tests each character on its own and keeps those that containsInvalidChar accepts.
            content = content.filterNot { StringUtils.containsInvalidChar(it.toString()) }
            activity.findViewById<EditText>(R.id.et_username).setText(content)
            val editText = activity.findViewById<EditText>(R.id.et_username)
            CommonHelpers.setSelectionToEnd(
                activity.findViewById(R.id.et_username),
                editText
            )
        }

        activity.findViewById<ImageView>(R.id.iv_delete_user).visibility =
            if (content.isNotEmpty()) View.VISIBLE else View.GONE

        // Reads the field rather than content, so the button matches the text actually in the view
        // after any setText.
        if (activity.findViewById<EditText>(R.id.et_username).text.toString().isEmpty()) {
            activity.findViewById<TextView>(R.id.tv_save).isEnabled = false
        } else {
            activity.findViewById<TextView>(R.id.tv_save).isEnabled = true
        }
    }

}

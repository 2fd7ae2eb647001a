package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText

import com.hikvision.hikconnect.alarmhost.R
import com.hikvision.hikconnect.alarmhost.axiom.setting.account.AddUserActivity
import com.hikvision.hikconnect.alarmhost.utils.StringUtils

import java.util.regex.Pattern

/**
 * 添加账户用户名 TextWatcher
 *
 */
class AddUserUsernameWatcher(private val activity: AddUserActivity) :
    TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        var text = editable.toString()
        // Only the last character is dropped in each pass: the length test uses
        // StringUtils.getLength, while substring counts the chars of text.
        if (StringUtils.getLength(text) > 32) {
            text = text.substring(0, text.length - 1)
            activity.findViewById<EditText>(com.hikvision.hikconnect.alarmhost.R.id.et_username)
                .setText(text)
            CommonHelpers.copyCursorPosition(
                activity.findViewById(com.hikvision.hikconnect.alarmhost.R.id.et_username),
                activity.findViewById(com.hikvision.hikconnect.alarmhost.R.id.et_username)
            )
        }
        val matcher = Pattern
            .compile("[\u4e00-\u9fa5]") // 过滤掉中文
            .matcher(text)
        // The username is always read back from the field after any edit, not taken from text.
        activity.username =
            if (matcher.find()) {
                // When any match exists, replaceAll removes every match, not just the first. The
                // cleaned text is written back, and the field's text becomes the username.
                activity.findViewById<EditText>(R.id.et_username)
                    .apply {
                        setText(matcher.replaceAll(""))
                        CommonHelpers.copyCursorPosition(
                            this,
                            activity.findViewById(R.id.et_username)
                        )
                    }.text.toString()
            } else {
                activity.findViewById<EditText>(R.id.et_username)
                    .text.toString()
            }
        // This runs after activity.username is assigned, so canSubmit sees the cleaned value.
        activity.findViewById<Button>(com.hikvision.hikconnect.alarmhost.R.id.submit_btn).isEnabled =
            (activity.canSubmit())
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        // do nothing
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        // do nothing
    }
}

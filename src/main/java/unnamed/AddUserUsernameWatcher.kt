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
        var s = editable.toString()
        // Only the last character is removed per call. Text more than one character over the limit
        // counted by StringUtils.getLength relies on further calls.
        if (StringUtils.getLength(s) > 32) {
            s = s.substring(0, s.length - 1)
            activity.findViewById<EditText>(com.hikvision.hikconnect.alarmhost.R.id.et_username)
                .setText(s)
            CommonHelpers.copyCursorPosition(
                activity.findViewById(com.hikvision.hikconnect.alarmhost.R.id.et_username),
                activity.findViewById(com.hikvision.hikconnect.alarmhost.R.id.et_username)
            )
        }
        // find() runs before replaceAll. replaceAll resets the matcher and removes every match,
        // not just the first.
        val matcher = Pattern
            .compile("[\u4e00-\u9fa5]") // 过滤掉中文
            .matcher(s)
        // The username is always read back from the field after any edit, not taken from s.
        activity.username =
            if (matcher.find()) {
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
        // The submit button state is recomputed on every change.
        activity.findViewById<Button>(com.hikvision.hikconnect.alarmhost.R.id.submit_btn).isEnabled =
            (activity.canSubmit())
    }

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
        // do nothing
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
        // do nothing
    }
}

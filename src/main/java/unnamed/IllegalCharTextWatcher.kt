/*
 * Strips forbidden characters from the alias name field as the user types, rewriting the field and
 * warning with a toast when any were entered.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import com.hikvision.hikconnect.add.complete.ModifyAliasNameActivity
import com.hikvision.hikconnect.sdk.widget.NoEmojiEdtiText
import com.hikvision.hikconnect.utils.Utils

class IllegalCharTextWatcher(private val activity: ModifyAliasNameActivity) : TextWatcher {

    override fun afterTextChanged(s: Editable) {
        val inputText = s.toString()
        // Only the after-change hook acts, and empty text skips the check.
        if (inputText.isNotEmpty() && PatternUtils.matches("^.*[\\\\/:\\*\\?\"<>\\|'%&]+.*$", inputText)) {
            // The forbidden characters are dropped, so "a*b" becomes "ab".
            val trimmedText = inputText.replace(Regex("[\\\\/:\\*\\?\"<>\\|'%&]"), "")
            // Setting the text fires this watcher again, but the cleaned text no longer matches,
            // so it stops after one pass.
            activity.findViewById<NoEmojiEdtiText>(R.id.et_name).setText(trimmedText)
            // The cursor is placed at the end of the cleaned text.
            activity.findViewById<NoEmojiEdtiText>(R.id.et_name).setSelection(activity.findViewById<NoEmojiEdtiText>(R.id.et_name).text.toString().length)
            Utils.showToast(activity, R.string.camera_name_contain_illegel_word)
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }
}

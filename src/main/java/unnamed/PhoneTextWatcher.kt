package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.ImageButton
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.AddPhoneActivity
import com.hikvision.hikconnect.sdk.widget.NoEmojiEdtiText
import kotlin.jvm.internal.Ref

/**
 * The add-phone page's number field: only digits are kept, and the number with its "+" and
 * country code stays within the page's 32 characters (an input that breaks either is put back to
 * [previous], the text before it); the add button is enabled and the clear button shown while the
 * field holds a number.
 */
class PhoneTextWatcher(private val previous: Ref.ObjectRef<String>, private val activity: AddPhoneActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: ""
        val edit = activity.findViewById<NoEmojiEdtiText>(R.id.phoneEdt)
        if (!text.all { it.isDigit() } || text.length > activity.maxInputLength - activity.prefixLength) {
            edit.setText(previous.element)
            edit.setSelection(previous.element?.length ?: 0)
            return
        }
        previous.element = text
        activity.findViewById<Button>(R.id.addPhoneBtn).isEnabled = text.isNotEmpty()
        activity.findViewById<ImageButton>(R.id.phoneDelIb).visibility =
            if (text.isEmpty()) android.view.View.GONE else android.view.View.VISIBLE
    }
}

/*
 * Strips every character listed in filterChars from an EditText as the user types, and copies the
 * text as it was before each change into the shared reference.
 */
package unnamed

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import kotlin.jvm.internal.Ref

class CharFilterTextWatcher(private val lastText: Ref.ObjectRef<String?>, private val et: EditText, private val filterChars: String?) :
        TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        lastText.element = et.getText().toString()
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        var newText = et.getText().toString()
        if (TextUtils.isEmpty(newText)) {
            return
        }
        // filterChars must be non-null once the text is non-empty. Each listed character is
        // removed in turn, with the cursor moved to the end after each removal; with filter "ab",
        // the text "xaby" becomes "xby" and then "xy".
        val chars = filterChars!!.toCharArray()
        val size = chars.size
        for (index in 0 until size) {
            val cha = chars[index]
            if (newText.contains(cha.toString())) {
                newText = newText.replace(cha.toString(), "")
                et.setText(newText)
                CommonHelpers.moveCursorToEnd(et)
            }
        }
    }

    override fun afterTextChanged(s: Editable) {}
}

package com.hikvision.hikconnect.sdk.widget

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** A text field that takes no emoji: typed or pasted emoji are dropped, the rest of the text is kept. */
class NoEmojiEdtiText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    init {
        filters = filters + InputFilter { source, start, end, _, _, _ ->
            val kept = StringBuilder()
            var i = start
            while (i < end) {
                val codePoint = Character.codePointAt(source, i)
                if (!isEmoji(codePoint)) {
                    kept.appendCodePoint(codePoint)
                }
                i += Character.charCount(codePoint)
            }
            // null keeps the input as it is.
            if (kept.length == end - start) null else kept
        }
    }

    private fun isEmoji(codePoint: Int): Boolean =
        Character.isSupplementaryCodePoint(codePoint) ||
            codePoint == 0x200D || codePoint == 0xFE0F || codePoint in 0x2600..0x27BF
}

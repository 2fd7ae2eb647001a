package unnamed

import android.text.InputFilter
import android.text.Spanned

class LengthRangeInputFilter(@JvmField var min: Int, @JvmField var max: Int) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        return try {
            // Tests the text as it would read after the edit, as a number: "1" plus "5" gives 15.
            val input = ("" + dest.subSequence(0, dstart) + source.subSequence(start, end) + dest.subSequence(dend, dest.length)).toInt()
            // Bounds work in either order, so min 10 and max 1 accept 1 to 10.
            val isValid = if (max > min) !(min > input || input > max) else !(max > input || input > min)
            if (isValid || (input > 0 && couldReach(input.toLong(), minOf(min, max).toLong(), maxOf(min, max).toLong()))) {
                null
            } else {
                ""
            }
        } catch (e: NumberFormatException) {
            ""
        }
    }

    // True when typing more digits after value can still give a number from lo to hi.
    private fun couldReach(value: Long, lo: Long, hi: Long): Boolean {
        var low = value
        var high = value
        while (low <= hi) {
            if (high >= lo) return true
            low *= 10
            high = high * 10 + 9
        }
        return false
    }
}

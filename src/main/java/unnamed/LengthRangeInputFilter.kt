package unnamed

import android.text.InputFilter
import android.text.Spanned

class LengthRangeInputFilter(@JvmField var min: Int, @JvmField var max: Int) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        return try {
            // Tests the old text with the new input appended, as a number: "1" plus "5" gives 15.
            val input = ("" + dest + source).toInt()
            // Bounds work in either order, so min 10 and max 1 accept 1 to 10.
            val isValid = if (max > min) !(min > input || input > max) else !(max > input || input > min)
            if (isValid) {
                null
            } else {
                ""
            }
        } catch (e: NumberFormatException) {
            ""
        }
    }
}

package unnamed

import android.text.InputFilter
import android.text.Spanned

class LengthRangeInputFilter(@JvmField var min: Int, @JvmField var max: Int) : InputFilter {

    // Tests the text as it would read after the edit, as a number: "1" plus "5" gives 15.
    // Bounds work in either order, so min 10 and max 1 accept 1 to 10.
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? =
        filterIntRange(source, start, end, dest, dstart, dend, min, max)
}

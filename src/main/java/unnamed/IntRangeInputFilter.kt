package unnamed

import android.text.InputFilter
import android.text.Spanned

/**
 * Accepts an edit only if the resulting text is an integer between the two bounds, in either order.
 */
class IntRangeInputFilter(var minValue: Int, var maxValue: Int) : InputFilter {
  override fun filter(
    source: CharSequence,
    start: Int,
    end: Int,
    dest: Spanned,
    dstart: Int,
    dend: Int
  ): CharSequence? {
    try {
      // The new text is appended after dest, whatever dstart is: dest "12" plus "3" gives "123".
      val input = "" + dest + source
      val num = input.toInt()
      // Bounds are inclusive in either order. With 1 and 100, "123" is rejected. Returning null
      // keeps the edit, "" drops it, and text that is not a number is dropped.
      if (!(if (maxValue > minValue) (minValue > num || num > maxValue) else (maxValue > num || num > minValue)))
        return null
    } catch (nfe: NumberFormatException) {
    }
    return ""
  }
}

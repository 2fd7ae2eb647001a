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
  ): CharSequence? = filterIntRange(source, start, end, dest, dstart, dend, minValue, maxValue)
}

/**
 * The [InputFilter.filter] result for a text that must be an integer from [a] to [b], bounds inclusive in
 * either order, or a positive start of one: null keeps the edit, "" drops it.
 */
internal fun filterIntRange(
  source: CharSequence,
  start: Int,
  end: Int,
  dest: Spanned,
  dstart: Int,
  dend: Int,
  a: Int,
  b: Int
): CharSequence? {
  try {
    // The new text replaces dest between dstart and dend: dest "12" plus "3" at the end gives "123".
    val input = "" + dest.subSequence(0, dstart) + source.subSequence(start, end) + dest.subSequence(dend, dest.length)
    val num = input.toInt()
    // Bounds are inclusive in either order. With 1 and 100, "123" is rejected, and text that is
    // not a number is dropped.
    val lo = minOf(a, b)
    val hi = maxOf(a, b)
    if (num in lo..hi || (num > 0 && couldReach(num.toLong(), lo.toLong(), hi.toLong())))
      return null
  } catch (nfe: NumberFormatException) {
  }
  return ""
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

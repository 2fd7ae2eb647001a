package unnamed

import android.text.InputFilter

/** Keeps an input to at most [maxLength] characters. */
class MaxLengthFilter(maxLength: Int) : InputFilter.LengthFilter(maxLength)

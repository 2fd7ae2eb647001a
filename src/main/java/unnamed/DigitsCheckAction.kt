package unnamed

import android.text.TextUtils

class DigitsCheckAction constructor(val callback: DigitsCallback?) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        // Digit-only input, including an empty string, reports error. The callback must not be
        // null.
        if (TextUtils.isDigitsOnly(p1)) {
            callback!!.error(p1, p1, p1)
        } else {
            callback!!.success(p1)
        }
    }

}

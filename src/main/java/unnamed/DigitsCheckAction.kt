/*
 * Sends digit-only strings to the callback's error, with the value in all three arguments, and all
 * other strings to success.
 */
package unnamed

import android.text.TextUtils

class DigitsCheckAction constructor(val callback: DigitsCallback?) : Function1<String, Unit> {
    override fun invoke(value: String) {
        if (TextUtils.isDigitsOnly(value)) {
            callback!!.error(value, value, value)
        } else {
            callback!!.success(value)
        }
    }

}

/*
 * Sends a string to the callback: text of digits only goes to error with the value as all three
 * arguments, and any other text goes to success.
 */
package unnamed

import android.text.TextUtils

class DigitCheckCallback(val callback: DigitsCallback) : Function1<String, Unit> {
    override fun invoke(value: String) {
        if (TextUtils.isDigitsOnly(value)) {
            callback.error(value, value, value)
        } else {
            callback.success(value)
        }
    }
}

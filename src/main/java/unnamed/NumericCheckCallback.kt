/*
 * Adapts a DigitsCallback to a String-to-Unit function, sending each string to error or success
 * according to TextUtils.isDigitsOnly.
 */
package unnamed

import android.text.TextUtils

class NumericCheckCallback(private val callback: DigitsCallback) : Function1<String, Unit> {
    override fun invoke(param: String) {
        if (TextUtils.isDigitsOnly(param)) {
            callback.error(param, param, param)
        } else {
            callback.success(param)
        }
    }
}

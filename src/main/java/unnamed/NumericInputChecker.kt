/*
 * Passes the input to callback.error, as all three arguments, when TextUtils.isDigitsOnly accepts
 * it, and to callback.success otherwise.
 */
package unnamed

import android.text.TextUtils

class NumericInputChecker(val callback: DigitsCallback) : (String) -> Unit {
    override fun invoke(input: String) {
        if(TextUtils.isDigitsOnly(input)){
            callback.error(input, input, input)
        } else {
            callback.success(input)
        }
    }
}

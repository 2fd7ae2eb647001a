/*
 * Input that TextUtils.isDigitsOnly accepts goes to callback.error as all three arguments; any
 * other input goes to callback.success.
 */
package unnamed

import android.text.TextUtils

class PinInputChecker(val callback: DigitsCallback) : (String) -> Unit {
    override fun invoke(input: String) {
        if(TextUtils.isDigitsOnly(input)){
            callback.error(input, input, input)
        } else {
            callback.success(input)
        }

    }

}

/*
 * Passes a digits-only string to the callback's error, with the string as every argument; any
 * other string goes to success.
 */
package unnamed

import android.text.TextUtils

class DigitsCheckLambda(
    val callback: FlutterMethodChannel.DigitsCallback
) : (String) -> Unit {

    override fun invoke(t: String) {
        if (TextUtils.isDigitsOnly(t)) {
            callback.error(t, t, t)
        } else {
            callback.success(t)
        }
    }
}

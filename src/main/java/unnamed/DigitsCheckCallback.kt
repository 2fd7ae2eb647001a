/*
 * Adapts a one-string callback to the Flutter DigitsCallback: a channel name made only of digits
 * is reported as an error, with the name passed as all three arguments, and any other name is
 * reported as success.
 */
package unnamed

import android.text.TextUtils

class DigitsCheckCallback(private val callback: FlutterMethodChannel.DigitsCallback) : (String) -> Unit {
    override fun invoke(channelName: String) {
        if (TextUtils.isDigitsOnly(channelName)) {
            callback.error(channelName, channelName, channelName)
        } else {
            callback.success(channelName)
        }
    }

}

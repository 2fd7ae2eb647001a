/*
 * Answers a Flutter result from a string. An all-digit string is reported as an error, using the
 * string as code, message and details; any other string is reported as success.
 */
package unnamed

import android.text.TextUtils
import kotlin.jvm.internal.Lambda

class DigitsCheckCallback2(private val result: FlutterMethodChannel.DigitsCallback) :
    Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(value: String) {
        value.let { roomId ->
            if (TextUtils.isDigitsOnly(roomId)) {
                result.error(roomId, roomId, roomId)
            } else {
                result.success(roomId)
            }
        }
    }
}

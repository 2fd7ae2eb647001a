/*
 * Adapts a Kotlin Result to a Flutter MethodChannel reply: success forwards the value; failure
 * sends the message (or an empty string) as the code, the localized message, and the stack trace.
 */
package unnamed

import android.util.Log
import io.flutter.plugin.common.MethodChannel
import kotlin.Result

class MethodChannelResultCallback(private val result: MethodChannel.Result): (Result<Any?>) -> Unit {

    override fun invoke(res: Result<Any?>) {
        res.onSuccess { result.success(it) }
            .onFailure {
                result.error(
                    it.message ?: "",
                    it.localizedMessage,
                    Log.getStackTraceString(it)
                )
            }
    }
}

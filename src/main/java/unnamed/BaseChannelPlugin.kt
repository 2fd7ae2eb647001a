package unnamed

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * The Flutter channel handlers of the app: modules register theirs here, and every Flutter page
 * opens a method channel for each of them on its engine.
 */
object BaseChannelPlugin {

    val plugins = ArrayList<FlutterChannelHandler>()

    /** The same list, under the name the Flutter page uses. */
    val appBridges: MutableList<FlutterChannelHandler>
        get() = plugins

    /** Hands one call from Dart to the handler, with its reply going back through [result]. */
    fun handleAppMethod(handler: FlutterChannelHandler, call: MethodCall, result: MethodChannel.Result) {
        handler.onMethodCall(MethodCallData(call.method, call.arguments), object : FlutterMethodChannel.DigitsCallback {
            override fun success(result0: Any?) = result.success(result0)

            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) =
                result.error(errorCode, errorMessage, errorDetails)

            override fun notImplemented() = result.notImplemented()
        })
    }
}

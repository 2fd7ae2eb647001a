package unnamed

import android.content.Context

/**
 * A native handler of one Flutter method channel: given the app's context, then the way to call
 * Dart on its channel, then each method call from Dart with the callback to answer it.
 */
interface FlutterChannelHandler {
    val channelName: String

    fun init(context: Context)

    fun attach(hcNative2FlutterMethod: FlutterMethodChannel.HcNative2FlutterMethod)

    fun onMethodCall(call: MethodCallData, result: FlutterMethodChannel.DigitsCallback)
}

package unnamed

/**
 * The native side of a Flutter method channel as the app's channel handlers see it.
 */
object FlutterMethodChannel {

    /** The reply to one method call from Dart: a result, an error, or "not implemented". */
    interface DigitsCallback {
        fun success(result: Any?)

        fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)

        fun notImplemented()
    }

    /** What a handler is given to call Dart methods on its channel. */
    interface HcNative2FlutterMethod
}

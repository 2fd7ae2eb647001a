package unnamed

/** The reply to one Flutter method call, under the name the input checkers use. */
typealias DigitsCallback = FlutterMethodChannel.DigitsCallback

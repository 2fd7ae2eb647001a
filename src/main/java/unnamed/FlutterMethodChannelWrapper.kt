package unnamed

import io.flutter.plugin.common.MethodChannel

/** A handler's way to its own method channel on the page's engine. */
class FlutterMethodChannelWrapper(val methodChannel: MethodChannel) : FlutterMethodChannel.HcNative2FlutterMethod

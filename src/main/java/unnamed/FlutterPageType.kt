package unnamed

import android.content.Context

/**
 * The native side of the add-device pages' Flutter channel, registered when an add-device page
 * closes. Written from its caller alone (AddModuleNavigateServiceImpl.closeAddDevicePage): no call
 * on it is known, so each is answered as not implemented.
 */
class FlutterPageType private constructor() : FlutterChannelHandler {
    override val channelName: String
        get() = "hc_add_device_method_channel"

    override fun init(context: Context) = Unit

    override fun attach(hcNative2FlutterMethod: FlutterMethodChannel.HcNative2FlutterMethod) = Unit

    override fun onMethodCall(call: MethodCallData, result: FlutterMethodChannel.DigitsCallback) {
        result.notImplemented()
    }

    companion object {
        @JvmField
        val INSTANCE = FlutterPageType()
    }
}

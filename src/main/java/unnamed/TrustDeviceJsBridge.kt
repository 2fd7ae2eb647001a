package unnamed

import android.webkit.JavascriptInterface

/**
 * What the trust-device intro page's script may call (as window.app): going back, and choosing a
 * device to trust. WebView calls these on its own background thread.
 */
class TrustDeviceJsBridge(private val callback: Callback) {

    @JavascriptInterface
    fun onJsBackPressed() {
        callback.onBackPressed2()
    }

    @JavascriptInterface
    fun selectNewTrustDevice() {
        callback.onSelectNewTrustDevice()
    }

    interface Callback {
        fun onBackPressed2()

        fun onSelectNewTrustDevice()
    }
}

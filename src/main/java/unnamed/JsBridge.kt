/*
 * Exposes two methods to page JavaScript through a WebView bridge, each forwarding directly to the
 * callback given at construction.
 */
package unnamed

import android.webkit.JavascriptInterface

class JsBridge(private val jsInterfaceCallback: JsInterfaceCallback) {

    @JavascriptInterface
    fun onJsBackPressed() {
        jsInterfaceCallback.onBackPressed2()
    }

    /**
     * 前往供应商服务列表
     */
    @JavascriptInterface
    fun toMyServiceProviders() {
        jsInterfaceCallback.onToMyServiceProviders()
    }

    /**
     * The host implements this to receive the page's back and service-provider requests.
     */
    interface JsInterfaceCallback {
        /**
         * 网页返回
         */
        fun onBackPressed2()

        /**
         * 前往供应商服务页面
         */
        fun onToMyServiceProviders()
    }
}

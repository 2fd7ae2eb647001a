/*
 * Portrait web screen for the trust device introduction page. It binds a TrustDeviceJsBridge named
 * "app", whose callback opens the React list for selecting a new trust device. The URL is a string
 * resource with {H5Server} replaced, plus a lan parameter built from the device locale. That value
 * falls back to "en" when it is not in the supported list.
 */
package com.hikvision.hikconnect.convergence.page.main.web

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.sdk.app.WebActivity
import com.hikvision.hikconnect.sdk.arouter.reactnative.SaasReactService
import java.util.Locale
import unnamed.AppContext
import unnamed.Logger2
import unnamed.R
import unnamed.TrustDeviceJsBridge

@Route(path = "/trust/device/instro")
class TrustDeviceInstroActivity : WebActivity(), TrustDeviceJsBridge.Callback {

    /**
     * This callback opens the selection list directly, without checking any flag.
     */
    override fun onSelectNewTrustDevice() {
        ARouter.getInstance().navigation(SaasReactService::class.java).toSaaSSelectNewTrustDeviceList(this)
    }

    override fun onBackPressed2() {

    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        //竖屏
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Portrait is requested before super.onCreate, so the first layout is already portrait.
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        titleBar.addLeftButton(R.drawable.title_back) {
            onBackClick(this, it)
        }
        titleBar.setTitle(R.string.device_setting_authorize_services)
        setupWebView()
        // Scripts on the page call the bridge through the global object "app", with this activity
        // as its callback.
        webView.addJavascriptInterface(TrustDeviceJsBridge(this), "app")
        AppContext.instance.getH5ServerIpStr()

        val locale: Locale = if (Build.VERSION.SDK_INT >= 24) {
            resources.configuration.locales.get(0)
        } else {
            @Suppress("DEPRECATION")
            resources.configuration.locale
        }
        val lan = locale.toLanguageTag()
        // The mapping works by case-sensitive prefix matching. For example, "zh-HK" and
        // "zh-Hant-MO" both give "zh-TW", and "nb-NO" gives "no".
        var language: String = when {
            lan.startsWith("zh-Hant") -> "zh-TW"
            lan.startsWith("zh-HK") -> "zh-TW"
            lan.startsWith("zh-TW") -> "zh-TW"
            lan.startsWith("pt-BR") -> "pt-br"
            lan.startsWith("vi") -> "vi-rVN"
            lan.startsWith("nb") -> "no"
            lan.startsWith("IT") -> "lt"
            else -> locale.language
        }
        // fall back to English when the web page does not support the language
        try {
            // An unlisted code is replaced by "en". An exception while reading the array leaves
            // the mapped code unchanged.
            val languageTypes = resources.getStringArray(R.array.webview_language_types)
            if (!languageTypes.contains(language)) {
                language = "en"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // For example, an English locale yields the resource text with its server placeholder
        // replaced, followed by "?lan=en".
        val url = AppContext.instance.context.getString(R.string.url_landing_page)
            .replace("{H5Server}", AppContext.instance.getH5ServerIpStr()) +
                "?lan=" + language

        Logger2.logWarn(TAG, "$TAG url:$url")
        webView?.loadUrl(url)
    }

    companion object {
        private val TAG: String = TrustDeviceInstroActivity::class.java.simpleName

        /**
         * The left title button and the system back key share this onBackPressed path.
         */
        fun onBackClick(activity: TrustDeviceInstroActivity, view: View) {
            activity.onBackPressed()
        }
    }
}

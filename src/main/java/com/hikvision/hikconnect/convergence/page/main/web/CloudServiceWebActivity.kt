/*
 * Portrait web screen for the cloud storage value-added page. It binds a JsBridge named "app",
 * whose provider callback opens one of two React screens depending on
 * CloudServiceFragment.isTrustDeviceShown. The URL comes from a string resource with {H5Server}
 * replaced. It ends with a lan parameter, mapped from the device locale and checked against a
 * supported list, and a hasService parameter carrying the same flag.
 */
package com.hikvision.hikconnect.convergence.page.main.web

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.convergence.page.main.CloudServiceFragment
import com.hikvision.hikconnect.sdk.app.WebActivity
import com.hikvision.hikconnect.sdk.arouter.reactnative.SaasReactService
import java.util.Locale
import unnamed.AppContext
import unnamed.JsBridge
import unnamed.Logger2
import unnamed.R

@Route(path = "/cloud/service/web")
class CloudServiceWebActivity : WebActivity(), JsBridge.JsInterfaceCallback {

    override fun onToMyServiceProviders() {
        // The flag is read at call time, so it can differ from the hasService value sent when the
        // page loaded.
        if (CloudServiceFragment.isTrustDeviceShown) {
            ARouter.getInstance().navigation(SaasReactService::class.java).toSssSMyInstallersPage(this)
        } else {
            ARouter.getInstance().navigation(SaasReactService::class.java).toSaaSSelectNewTrustDeviceList(this)
        }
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
        // Orientation is requested before super.onCreate, so the window starts in portrait.
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        titleBar.addLeftButton(R.drawable.title_back) {
            onBackClick(this, it)
        }
        titleBar.setTitle(R.string.cloud)
        setupWebView()
        // Page scripts reach the callback methods through the global object named "app".
        webView.addJavascriptInterface(JsBridge(this), "app")

        // API 24 and later expose a list of locales, and the first one is used; older versions use
        // the single deprecated field.
        val locale: Locale = if (Build.VERSION.SDK_INT >= 24) {
            resources.configuration.locales.get(0)
        } else {
            @Suppress("DEPRECATION")
            resources.configuration.locale
        }
        val lan = locale.toLanguageTag()
        // Matching is prefix-based and case-sensitive. For example, "zh-Hant-TW" gives "zh-TW",
        // "vi-VN" gives "vi-rVN", and "de-DE" falls to else and gives "de".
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
            // A value missing from the array becomes "en". If reading the array throws, the mapped
            // value is kept.
            val languageTypes = resources.getStringArray(R.array.webview_language_types)
            if (!languageTypes.contains(language)) {
                language = "en"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // For example, with language "fr" and the flag true, the resource text with its server
        // placeholder replaced is followed by "?lan=fr&hasService=true".
        val url = AppContext.instance.context.getString(R.string.url_cloud_stroage_value_added)
            .replace("{H5Server}", AppContext.instance.getH5ServerIpStr()) +
                "?lan=" + language + "&hasService=" + CloudServiceFragment.isTrustDeviceShown

        Logger2.logWarn(TAG, "$TAG url:$url")
        webView?.loadUrl(url)
    }

    companion object {
        private val TAG: String = CloudServiceWebActivity::class.java.simpleName

        /**
         * The title bar back button goes through the same onBackPressed path as the system back
         * key.
         */
        fun onBackClick(activity: CloudServiceWebActivity, view: View) {
            activity.onBackPressed()
        }
    }
}

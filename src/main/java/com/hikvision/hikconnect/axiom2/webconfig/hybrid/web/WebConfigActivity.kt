package com.hikvision.hikconnect.axiom2.webconfig.hybrid.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import unnamed.RetrofitProvider

/**
 * The panel's own web configuration pages, for what the app sets on the panel's web pages rather
 * than natively (a wired zone of a panel that offers web configuration, an IPC zone, and the
 * settings pages' web entries). The page shown is the panel's, at the panel's address; the extras
 * say which part is opened (flag_type_key) and for which zone.
 */
class WebConfigActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        val flagType = intent.getIntExtra("flag_type_key", 0)
        val zoneId = intent.getIntExtra("com.hikvision.hikconnectEXTRA_ZONE_ID", -1)
        val query = "flagType=$flagType" + if (zoneId >= 0) "&zoneId=$zoneId" else ""
        webView.loadUrl(RetrofitProvider.deviceAddress().trimEnd('/') + "/?" + query)
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, flagType: Int, zoneId: Int? = null) {
            val intent = Intent(context, WebConfigActivity::class.java)
            intent.putExtra("flag_type_key", flagType)
            if (zoneId != null) intent.putExtra("com.hikvision.hikconnectEXTRA_ZONE_ID", zoneId)
            context.startActivity(intent)
        }
    }
}

package com.hikvision.hikconnect.sdk.app

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.library.view.TitleBar
import unnamed.R

/**
 * One web page under a title bar. Opened by path with the page's url (optionally a form body to
 * post, a fixed title, and whether back steps back within the page; also as CommonWebActivity,
 * under EXTRA_URL and EXTRA_WEBVIEW_GOBACK); the pages built on it load
 * their own url after setupWebView.
 */
@Route(path = "/main/common/web")
open class WebActivity : BaseActivity() {

    lateinit var titleBar: TitleBar

    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_web)
        titleBar = findViewById(R.id.title_bar)
        webView = findViewById(R.id.web_view)
        val url = intent.getStringExtra("url") ?: intent.getStringExtra(EXTRA_URL) ?: return
        titleBar.addBackButton()
        val titleRes = intent.getIntExtra("forceTitleRes", 0)
        if (titleRes != 0) {
            titleBar.setTitle(titleRes)
        }
        setupWebView()
        val postData = intent.getStringExtra("postData")
        if (postData.isNullOrEmpty()) {
            webView.loadUrl(url)
        } else {
            webView.postUrl(url, postData.toByteArray())
        }
    }

    /**
     * Lets the page run its scripts and keeps the links it opens inside this page; a page opened with no title
     * shows the page's own.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebView() {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                if (titleBar.titleText.isEmpty()) titleBar.setTitle(title)
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        val goBack = intent.getBooleanExtra("cangoBack", false) || intent.getBooleanExtra(EXTRA_WEBVIEW_GOBACK, false)
        if (goBack && webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /** The page's own back (from its script); nothing by default. */
    open fun onBackPressed2() {}

    companion object {
        /** The url and back flag under the names that CommonWebActivity's callers give them. */
        const val EXTRA_URL = "com.hikvision.hikconnect.EXTRA_URL"
        const val EXTRA_WEBVIEW_GOBACK = "com.hikvision.hikconnect.EXTRA_WEBVIEW_GOBACK"
    }
}

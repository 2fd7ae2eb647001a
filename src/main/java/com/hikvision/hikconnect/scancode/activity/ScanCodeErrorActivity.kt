/*
 * Shows the scan-result error screen, locked to portrait, with a title, a back button and the QR
 * code content from the QR code add service. QrSearchDispatcher opens it when no template matches.
 */
package com.hikvision.hikconnect.scancode.activity

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.arouter.qrcode.QrCodeAddBizService
import unnamed.R

class ScanCodeErrorActivity : BaseActivity() {
    @SuppressLint("SourceLockedOrientationActivity")
    public override fun onCreate(savedInstanceState: Bundle?) {
        // The orientation is set before super.onCreate so the first layout is already portrait.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_scan_code_error)
        findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.kScanResult)
        findViewById<TitleBar>(R.id.title_bar).addBackButton()
        findViewById<TextView>(R.id.tv_scan_error).text = ARouter.getInstance().navigation(QrCodeAddBizService::class.java).qrCodeContent
    }
}

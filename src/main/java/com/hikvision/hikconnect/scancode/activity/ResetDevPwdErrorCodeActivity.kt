/*
 * Shows the error screen for a device-password-reset QR scan, locked to portrait. It displays the
 * QR code content held by the QR code add service and offers a help button that opens a web page
 * explaining the reset flow.
 */
package com.hikvision.hikconnect.scancode.activity

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.arouter.qrcode.QrCodeAddBizService
import unnamed.AppContext
import unnamed.R

class ResetDevPwdErrorCodeActivity : BaseActivity() {
    @SuppressLint("SourceLockedOrientationActivity")
    public override fun onCreate(savedInstanceState: Bundle?) {
        // The orientation is set before super.onCreate so the screen never lays out in landscape
        // first.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_reset_dev_pwd_error_code)
        findViewById<TextView>(R.id.tv_scan_error).text = ARouter.getInstance().navigation(QrCodeAddBizService::class.java).qrCodeContent
        findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.reset_device_password)
        findViewById<TitleBar>(R.id.title_bar).addBackButton()
        findViewById<ImageView>(R.id.qa_btn).setOnClickListener {
            // The help page path is appended to the web server base URL from AppContext. The route
            // gets back navigation enabled and an empty postData string.
            val url = AppContext.INSTANCE.getWebServerUrl() + "/views/terms/helpAndroid/Example Resetting DVR's password by Scanning QR Code.html"
            ARouter.getInstance().build("/main/common/web")
                .withString("url", url)
                .withBoolean("cangoBack", true)
                .withString("postData", "").navigation()
        }
    }
}

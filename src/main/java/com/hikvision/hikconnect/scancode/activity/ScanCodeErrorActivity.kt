package com.hikvision.hikconnect.scancode.activity

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.arouter.qrcode.QrCodeAddBizService
import unnamed.CommonStringResources
import unnamed.LayoutIds3
import unnamed.ViewIds6

class ScanCodeErrorActivity : BaseActivity() {
    @SuppressLint("SourceLockedOrientationActivity")
    public override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)

        setContentView(LayoutIds3.activity_scan_code_error)
        findViewById<TitleBar>(ViewIds6.title_bar).setTitle(CommonStringResources.kScanResult)
        findViewById<TitleBar>(ViewIds6.title_bar).addBackButton()
        findViewById<TextView>(ViewIds6.tv_scan_error).text = ARouter.getInstance().navigation(QrCodeAddBizService::class.java).qrCodeContent
    }
}

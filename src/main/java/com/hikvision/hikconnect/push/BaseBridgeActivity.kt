package com.hikvision.hikconnect.push

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.flutter.bridge.api.IFlutterBridgeApi
import com.hikvision.hikconnect.sdk.app.BaseActivity

/**
 * What a notification opens when its page is a Flutter route: the route ("package?page") comes in
 * the "param" extra; this opens it and closes.
 */
class BaseBridgeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val route = intent.getStringExtra("param")
        if (!route.isNullOrEmpty()) {
            ARouter.getInstance().navigation(IFlutterBridgeApi::class.java)?.openFlutterPage(this, null, route)
        }
        finish()
    }
}

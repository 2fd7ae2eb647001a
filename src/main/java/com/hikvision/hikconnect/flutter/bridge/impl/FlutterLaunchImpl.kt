/*
 * Supplies launch intents for Flutter routes through ARouter at the launcher path; init does
 * nothing, and each intent comes from BaseFlutterActivity.buildRouteIntent with the route and
 * optional parameters passed through unchanged.
 */
package com.hikvision.hikconnect.flutter.bridge.impl

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.flutter.bridge.BaseFlutterActivity
import hik.common.os.hc.ax2.api.Ax2FlutterLauncherService

@Route(path = "/flutter/launcher")
class FlutterLaunchImpl : Ax2FlutterLauncherService {
    override fun init(context: Context) {
    }

    override fun createLaunchIntent(
        context: Context,
        route: String,
        params: Map<String, Any?>?
    ): Intent {
        return BaseFlutterActivity.buildRouteIntent(context, params, route)
    }
}

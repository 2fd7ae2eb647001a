package com.hikvision.hikconnect.axiom2.util.launch

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.alibaba.android.arouter.launcher.ARouter
import hik.common.os.hc.ax2.api.Ax2FlutterLauncherService
import unnamed.FlutterRequest

/**
 * Opens a Flutter page of the panel module and hands back what it returns, as a map of the result
 * intent's extras (empty when the page was left without a result).
 */
class FlutterContract : ActivityResultContract<FlutterRequest, Map<String, Any?>>() {

    override fun createIntent(context: Context, input: FlutterRequest): Intent =
        ARouter.getInstance().navigation(Ax2FlutterLauncherService::class.java)
            .createLaunchIntent(context, input.route, input.extra)

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Any?> {
        val extras = intent?.extras
        if (resultCode != Activity.RESULT_OK || extras == null) return emptyMap()
        return extras.keySet().associateWith { extras.get(it) }
    }
}

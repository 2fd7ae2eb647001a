/*
 * Implements Ax2FlutterService and is registered with ARouter under /axiom2/flutter. It finishes
 * an activity with an optional JSON result, turns error codes into text through ErrorHandler, and
 * looks up app string resources by resource name.
 */
package com.hikvision.hikconnect.axiom2.arouter.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.axiom2.constant.ErrorHandler
import hik.common.os.hc.ax2.api.Ax2FlutterService
import org.json.JSONObject

@Route(path = "/axiom2/flutter")
class Ax2FlutterServiceImpl : Ax2FlutterService {

    //空实现
    override fun init(context: Context) {
    }

    /**
     * A null result sets no result, so the caller gets the activity default of RESULT_CANCELED.
     * Otherwise the map is serialized to one JSON string under the "result" extra with RESULT_OK.
     * Either way the activity finishes.
     */
    override fun closePage(activity: Activity, result: Map<String, Any>?) {
        if (result != null) {
            val json = JSONObject(result).toString()//map转化为json
            val intent = Intent().putExtra("result", json)
            activity.setResult(Activity.RESULT_OK, intent)
        }
        activity.finish()
    }

    override fun getErrorDes(context: Context, errorCode: Int, subStatusCode: String?): String {
        return ErrorHandler.getErrorDescription(context, errorCode, subStatusCode)
    }

    override fun getLanguages(context: Context, keys: List<String>): Map<String, String> {
        // Each key maps to its string, or to "" when no string resource has that name. For
        // example, ["known_key", "nope"] gives {known_key=its text, nope=""}. Repeated keys
        // collapse into one entry.
        return keys.associateWith { key -> keyToString(context, key) }
    }

    private fun keyToString(context: Context, key: String): String {
        // 根据key获取string资源id，失败返回0
        val proxyStringResId = context.resources.getIdentifier(
                key,
                "string", context.packageName)

        // 找到string的Id就获取，否则返回空串
        return if (proxyStringResId > 0) {
            context.getString(proxyStringResId)
        } else ""
    }

}

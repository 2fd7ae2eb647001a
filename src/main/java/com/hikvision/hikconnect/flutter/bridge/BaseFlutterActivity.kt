/*
 * Hosts a Flutter screen and answers page-level requests sent from Dart over a method channel.
 * onCreate adds the activity to the shared BaseChannelPlugin.appBridges list. It then gives every
 * handler in that list its own MethodChannel on this engine, routing calls through
 * BaseChannelPlugin.handleAppMethod, and onDestroy removes the activity again. onMethodCall serves
 * localized string lookups, closing and navigation, and event logging. buildRouteIntent packs
 * request headers, app and color configuration and caller params into JSON appended to the initial
 * route, and a close-action broadcast finishes the activity.
 */
package com.hikvision.hikconnect.flutter.bridge

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.sdk.arouter.deviceadd.AddModuleNavigateService
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import com.hikvision.hikconnect.sdk.eventbus.RefreshChannelListViewEvent
import com.ys.yslog.YsLog
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.android.FlutterActivityLaunchConfigs
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import unnamed.AppContext
import unnamed.BaseChannelPlugin
import unnamed.ClientInfo
import unnamed.FlutterChannelHandler
import unnamed.FlutterMethodChannelWrapper
import com.hikvision.hikconnect.utils.JsonUtils
import unnamed.MethodCallData
import unnamed.FlutterMethodChannel as MethodResultMessage
import unnamed.R
import unnamed.UserManager

class BaseFlutterActivity : FlutterActivity(), FlutterChannelHandler {

    /**
     * Set in onCreate from the launch intent and read in finish, so the screen closes with the
     * same bottom animation style it opened with.
     */
    private var isBottomUpTransition = false

    inner class FinishActivityReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "hikconnect_action_close_activity") {
                finish()
            }
        }
    }

    /**
     * Lazy so that registerReceiver and unregisterReceiver receive the same instance, which
     * unregistering requires.
     */
    private val finishReceiver by lazy {
        FinishActivityReceiver()
    }

    /**
     * Dispatches on the method name; names not listed here get no reply through result.
     */
    override fun onMethodCall(call: MethodCallData, result: MethodResultMessage.DigitsCallback) {
        when (call.method) {
            "language" -> {
                val arguments = call.arguments
                if (arguments == null) {
                    result.error("BaseFlutterActivity", "arguments is null", null)
                } else {
                    // Replies with a key-to-text map and omits keys that have no string resource;
                    // keyList ["a", "missing"] yields only the entry for "a". Arguments that are
                    // not a map, or that lack keyList, produce an empty map.
                    val callbackMap = mutableMapOf<String, String>()
                    var keyList: List<*>? = null
                    if (arguments is Map<*, *>) {
                        keyList = arguments["keyList"] as? List<*>
                    }
                    keyList?.forEach { key ->
                        val id = resources.getIdentifier(key.toString(), "string", AppContext.instance.context.packageName)
                        // getIdentifier returns 0 when no resource matches, so only positive ids
                        // are read.
                        if (id > 0) {
                            val value = AppContext.instance.context.resources.getString(id)
                            callbackMap[key.toString()] = value
                        }
                    }
                    result.success(callbackMap)
                }
            }
            "finishActivity" -> finish()
            "openPage" -> {
                // Arguments that are not a map end the call here without any reply.
                val arguments = call.arguments as? Map<*, *> ?: return
                val page = arguments["page"]
                // Only this page name is handled, and only when deviceSerial is a String; if the
                // ARouter lookup returns no service, nothing is opened.
                if (page == "hc_ys_pir_setting") {
                    val params = arguments["params"] as? Map<*, *>
                    val deviceSerial = params?.get("deviceSerial")
                    if (deviceSerial is String) {
                        val addService =
                            ARouter.getInstance().navigation(AddModuleNavigateService::class.java)
                        addService?.openDeviceWifiConfig(this, deviceSerial)
                    }
                }
            }
            "popPage" -> {
                val arguments = call.arguments as? Map<*, *> ?: return
                // With FLAG_ACTIVITY_CLEAR_TOP, a home tab screen already in the task is brought
                // forward and the activities above it are closed.
                when (arguments["page"]) {
                    "hc_pop" -> finish()
                    "hc_pop_root_controller" -> ARouter.getInstance()
                        .build("/main/home/tab")
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigation(this)
                }
                val page = arguments["page"]
                if (page is String) {
                    // The params are read only when they arrive as a HashMap; any other map type
                    // skips the refresh check.
                    val params = arguments["params"] as? HashMap<*, *>
                    if (params != null && page == "hc_pop_root_controller") {
                        val resultCode = params["share_accept_result_code"]
                        // Only an Int equal to 200 posts the refresh; a Long 200 or a String "200"
                        // would not match.
                        if (resultCode as? Int == 200) {
                            EventBus.getDefault().post(RefreshChannelListViewEvent(4))
                        }
                    }
                }
            }
            "logRecord" -> {
                val arguments = call.arguments as? Map<*, *>
                if (arguments != null && arguments.isNotEmpty()) {
                    val event = arguments["id"]
                    val updateContent = arguments["extra"] as? Map<*, *>
                    // An id that is not an Int skips logging, but the call is still answered
                    // below.
                    if (event is Int) {
                        try {
                            if (updateContent == null || updateContent.isEmpty()) {
                                YsLog.log(AppBtnEvent(event))
                            } else {
                                // The extra entries are copied into a HashMap<Any?, Any?> because
                                // contentFromMap takes that type.
                                YsLog.log(AppBtnEvent(event, AppBtnEvent.contentFromMap(
                                    HashMap<Any?, Any?>().also { map ->
                                        updateContent.forEach {
                                            map[it.key] = it.value
                                        }
                                    })))
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
                // Replies null on every path through this branch, so the Dart caller always
                // completes.
                result.success(null)
            }
        }
    }

    /**
     * onCreate opens this activity's channel under this name, so the Dart side must use the same
     * string.
     */
    override val channelName: String get() {
        return "hc_page_method_channel"
    }

    /**
     * onCreate calls this, and init, for this activity like any other handler; both are empty,
     * since replies go through the result passed to onMethodCall.
     */
    override fun attach(hcNative2FlutterMethod: MethodResultMessage.HcNative2FlutterMethod) {
    }

    override fun init(context: Context) {

    }

    override fun finish() {
        // The transition is overridden after super.finish so that it replaces the default exit
        // animation.
        super.finish()
        if (isBottomUpTransition) {
            overridePendingTransition(R.anim.activity_bottom_out, R.anim.activity_bottom_out)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra is read once at creation; without it the default transitions apply.
        if (intent?.getBooleanExtra("bottom_up_transition", false) == true) {
            overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_bottom_in)
            isBottomUpTransition = true
        }
        // Added before the loop so this activity also gets a channel. Each creation binds every
        // handler in the shared list to this new engine, including handlers that were already
        // bound on other engines.
        BaseChannelPlugin.appBridges.add(this)
        // If there is no engine, no channel is created, but the activity stays registered and the
        // receiver is still registered.
        flutterEngine?.apply {
            val context = this@BaseFlutterActivity.context
            dartExecutor.let { dartExecutor ->
                BaseChannelPlugin.appBridges.forEach { handler ->
                    handler.init(context)
                    MethodChannel(dartExecutor, handler.channelName).also {
                        it.setMethodCallHandler { call: MethodCall, result: MethodChannel.Result ->
                            BaseChannelPlugin.handleAppMethod(handler, call, result)
                        }
                        handler.attach(FlutterMethodChannelWrapper(it))
                    }
                }
            }
        }
        registerReceiver(finishReceiver, IntentFilter("hikconnect_action_close_activity"))
    }

    override fun onDestroy() {
        Log.i("BaseFlutterActivity", "onDestroy")
        // Must pair with the registration in onCreate; unregistering a receiver that was never
        // registered throws.
        unregisterReceiver(finishReceiver)
        BaseChannelPlugin.appBridges.remove(this)
        super.onDestroy()
    }

    override fun onFlutterUiDisplayed() {
        super.onFlutterUiDisplayed()
        Log.i("BaseFlutterActivity", "******onFlutterUiDisplayed*****")
    }

    companion object {
        @JvmStatic
        fun buildRouteIntent(context: Context, params: Map<String, Any?>?, route: String): Intent {
            val routeParams = LinkedHashMap<String, Any?>()
            routeParams["hc_http_baseURL"] = ServerAddressManager.getBaseUrl()
            routeParams["hc_http_appId"] = "YOUR_APP_ID"
            routeParams["hc_http_osVersion"] = ClientInfo.instance.osVersion
            routeParams["hc_http_User-Agent"] = ""
            routeParams["hc_http_featureCode"] = ClientInfo.instance.featureCode
            routeParams["hc_http_Accept-Language"] = ""
            routeParams["hc_http_clientVersion"] = ClientInfo.instance.clientVersion
            routeParams["hc_http_sessionId"] = UserManager.instance.getSessionId()
            routeParams["hc_http_clientType"] = ClientInfo.instance.clientType
            routeParams["hc_http_ssid"] = ""
            // Produces tags such as "en-US"; a locale with no country gives "en-".
            routeParams["hc_http_lang"] = Locale.getDefault().language + "-" + Locale.getDefault().country
            routeParams["hc_http_areaId"] = ClientInfo.instance.getAreaId().toString()
            routeParams["hc_http_customno"] = ClientInfo.instance.customNo
            routeParams["hc_http_netType"] = ClientInfo.instance.getNetType()
            val appConfig = LinkedHashMap<String, Any>()
            appConfig["clientType"] = 3117
            routeParams["appConfig"] = appConfig
            // Colors are passed to Flutter as unsigned ARGB values
            val appContext = AppContext.instance.context
            val colorConfig = LinkedHashMap<String, Any>()
            // getColor returns a signed Int, so opaque white 0xFFFFFFFF is -1; toUInt().toLong()
            // turns it into 4294967295.
            colorConfig["c1"] = appContext.resources.getColor(R.color.c1).toUInt().toLong()
            colorConfig["c2"] = appContext.resources.getColor(R.color.c2).toUInt().toLong()
            colorConfig["c3"] = appContext.resources.getColor(R.color.c3).toUInt().toLong()
            colorConfig["c4"] = appContext.resources.getColor(R.color.c4).toUInt().toLong()
            colorConfig["c5"] = appContext.resources.getColor(R.color.c5).toUInt().toLong()
            colorConfig["c6"] = appContext.resources.getColor(R.color.c6).toUInt().toLong()
            colorConfig["c7"] = appContext.resources.getColor(R.color.c7).toUInt().toLong()
            colorConfig["c8"] = appContext.resources.getColor(R.color.c8).toUInt().toLong()
            colorConfig["c9"] = appContext.resources.getColor(R.color.c9).toUInt().toLong()
            colorConfig["c10"] = appContext.resources.getColor(R.color.c10).toUInt().toLong()
            colorConfig["c11"] = appContext.resources.getColor(R.color.c11).toUInt().toLong()
            colorConfig["c12"] = appContext.resources.getColor(R.color.c12).toUInt().toLong()
            colorConfig["c13"] = appContext.resources.getColor(R.color.c13).toUInt().toLong()
            colorConfig["c14"] = appContext.resources.getColor(R.color.c14).toUInt().toLong()
            colorConfig["c15"] = appContext.resources.getColor(R.color.c15).toUInt().toLong()
            colorConfig["c16"] = appContext.resources.getColor(R.color.c16).toUInt().toLong()
            colorConfig["c17"] = appContext.resources.getColor(R.color.c17).toUInt().toLong()
            colorConfig["c18"] = appContext.resources.getColor(R.color.c18).toUInt().toLong()
            colorConfig["c19"] = appContext.resources.getColor(R.color.c19).toUInt().toLong()
            routeParams["colorConfig"] = colorConfig
            // Caller params are added last, so a key they share with the defaults above replaces
            // the default value.
            if (params != null) {
                routeParams.putAll(params)
            }
            // The JSON follows a "?" after the route name, so Flutter reads the route and its
            // parameters from one string.
            val json = JsonUtils.toJson(routeParams)
            Log.i("RouteUtil", "route:" + route)
            // FlutterActivity reads these extras to pick a transparent background, set the initial
            // route, and destroy its engine when the activity is destroyed.
            return Intent(context, BaseFlutterActivity::class.java)
                .putExtra("background_mode", FlutterActivityLaunchConfigs.BackgroundMode.transparent.name)
                .putExtra("route", route + "?" + json)
                .putExtra("destroy_engine_with_activity", true)
        }
    }

}

/*
 * Connects a Flutter method channel named "hc_axiom2_plugin" to services looked up through
 * ARouter. Attaching to the engine creates the channel and makes this object its call handler.
 * Attaching to an activity stores the activity and its lifecycle, and onMethodCall needs both, so
 * a call that arrives before attachment or after detach fails on a null assertion. Calls are
 * dispatched by method name: an ISAPI request is answered later through a callback that wraps the
 * result, while the other methods reply at once.
 */
package hik.os.common.ax2plugin

import android.app.Activity
import android.util.Log

import com.alibaba.android.arouter.launcher.ARouter

import hik.common.os.hc.ax2.api.Ax2FlutterService
import hik.common.os.hc.ax2.api.IsapiFlutterService
import hik.os.common.MethodCallHandlerDelegate

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.embedding.engine.plugins.lifecycle.HiddenLifecycleReference
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import unnamed.MethodChannelResultCallback

class HcIsapiRequestPlugin : FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
    private var channel: MethodChannel? = null
    private var activity: Activity? = null
    private var lifecycleReference: HiddenLifecycleReference? = null
    private lateinit var handlerDelegate: MethodCallHandlerDelegate

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        // The cast to HiddenLifecycleReference is what later gives onMethodCall a Lifecycle to
        // pass to the ISAPI service.
        lifecycleReference = binding.lifecycle as HiddenLifecycleReference?
        activity = binding.activity
    }

    /**
     * Activity and lifecycle stay set during a configuration change, and reattaching then
     * overwrites them with the new binding's values.
     */
    override fun onDetachedFromActivityForConfigChanges() {

    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) = onAttachedToActivity(binding)

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        handlerDelegate = MethodCallHandlerDelegate()
        channel = MethodChannel(binding.binaryMessenger, "hc_axiom2_plugin").also {
            it.setMethodCallHandler(this)
        }
    }

    override fun onDetachedFromActivity() {
        activity = null
        lifecycleReference = null
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Clears the handler so the channel no longer calls into this plugin.
        channel!!.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Both values are asserted non-null, so a call with no activity attached throws before any
        // branch runs.
        val lifecycle = lifecycleReference!!.lifecycle
        val activity = activity!!
        when (call.method) {
            "isapiRequest" -> {
                // method, deviceSerial and url are required and throw if absent, while siteId and
                // param may be null and are passed on as they are.
                val method = call.argument<String>("method")!!
                val siteId = call.argument<String?>("siteId")
                val deviceSerial = call.argument<String>("deviceSerial")!!
                val param = call.argument<String?>("param")
                val url = call.argument<String>("url")!!
                // The reply to Flutter is sent later by the callback wrapping result, not in this
                // branch.
                ARouter.getInstance().navigation(IsapiFlutterService::class.java).sendIsapiRequest(activity, lifecycle,
                        method, url, deviceSerial, siteId, param, MethodChannelResultCallback(result))
            }
            "closePage" -> {
                // The whole argument map is forwarded unchanged, and success(null) is sent as soon
                // as closePage returns.
                ARouter.getInstance().navigation(Ax2FlutterService::class.java).closePage(activity, call.arguments<Map<String, Any>>())
                result.success(null)
            }
            "getErrorDescription" -> {
                // Dart integers can arrive as Int or Long, so any Number is accepted and narrowed
                // with toInt.
                val errorCode = call.argument<Number>("errorCode")!!.toInt()
                val subStatusCode = call.argument<String>("subStatusCode")

                // An exception from the lookup becomes a channel error whose code is the message,
                // or an empty string if there is none, with the stack trace as details.
                try {
                    result.success(
                            ARouter.getInstance().navigation(Ax2FlutterService::class.java).getErrorDes(activity,
                                    errorCode, subStatusCode)
                    )
                } catch (e:Exception) {
                    result.error(e.message ?: "", e.localizedMessage, Log.getStackTraceString(e))
                }
            }
            "getLanguages" -> {
                // Null arguments become an empty list, so getLanguages always receives a list.
                val map = call.arguments<List<String>?>() ?: listOf()
                result.success(
                        ARouter.getInstance().navigation(Ax2FlutterService::class.java).getLanguages(activity, map)
                )
            }
            else -> {
                result.notImplemented()
            }
        }
    }
}

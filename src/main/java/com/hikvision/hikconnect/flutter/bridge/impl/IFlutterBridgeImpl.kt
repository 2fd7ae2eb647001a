/*
 * Implements the Flutter bridge provider registered with ARouter. Opening a page builds a route
 * intent through BaseFlutterActivity and starts it from the given context. Registering a plugin
 * appends the handler to a static list held by BaseChannelPlugin, so every handler lives in shared
 * state. Preloading starts a Flutter engine ahead of time and caches it.
 */
package com.hikvision.hikconnect.flutter.bridge.impl

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.flutter.bridge.BaseFlutterActivity
import com.hikvision.hikconnect.flutter.bridge.api.IFlutterBridgeApi
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor
import unnamed.BaseChannelPlugin
import unnamed.FlutterChannelHandler

@Route(path = "/flutter/bridge")
class IFlutterBridgeImpl : IFlutterBridgeApi {

    override fun init(context: Context?) {
    }

    override fun registerPlugin(baseChannelPlugin: FlutterChannelHandler) {
        BaseChannelPlugin.plugins.add(baseChannelPlugin)
    }

    override fun openFlutterPage(context: Context, params: Map<String, Any?>?, route: String) {
        val intent = BaseFlutterActivity.buildRouteIntent(
            context, params, route
        )

        context.startActivity(intent)
    }

    override fun preloadEngine(context: Context) {
        val flutterEngine = FlutterEngine(context)
        flutterEngine.dartExecutor.executeDartEntrypoint(
            DartExecutor.DartEntrypoint.createDefault()
        )
        // The running engine is stored in FlutterEngineCache under this fixed key, so a second
        // call puts a new engine under the same key in place of the first.
        FlutterEngineCache.getInstance().put("default_engine_id", flutterEngine)
    }
}

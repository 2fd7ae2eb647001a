/*
 * Declares the ARouter provider contract for the Flutter bridge: opening a Flutter page by route
 * with optional parameters, adding a channel handler, and starting an engine ahead of use.
 */
package com.hikvision.hikconnect.flutter.bridge.api

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import unnamed.FlutterChannelHandler

interface IFlutterBridgeApi : IProvider {

    /**
     * 打开flutter页面
     * @param context
     * @param params
     */
    fun openFlutterPage(context: Context, params: Map<String, Any?>?, route: String)

    /**
     * 注册插件
     * @param baseChannelPlugin
     */
    fun registerPlugin(baseChannelPlugin: FlutterChannelHandler)

    /**
     * 预加载engine
     */
    fun preloadEngine(context: Context)
}

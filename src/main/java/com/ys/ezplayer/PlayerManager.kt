package com.ys.ezplayer

import android.app.Application
import com.ez.stream.EZStreamClient
import com.ez.stream.InitParam
import com.hikvision.hikconnect.ysplayer.api.model.init.PlayerBuilder
import com.ys.ezplayer.common.GlobalHolder
import com.ys.ezplayer.common.NetworkHelper
import com.ys.ezplayer.common.StreamClientManager
import com.ys.ezplayer.utils.TransformUtils

/**
 * Sets the player library up when the app starts and offers its app-wide actions.
 */
object PlayerManager {
    @Volatile
    var sslTryCount = 0
        private set

    /** Takes the switches, the app's side and the model converters the builder holds. */
    @JvmStatic
    fun initOnApplicationCreate(application: Application, builder: PlayerBuilder) {
        GlobalHolder.application = application
        GlobalHolder.configParam = builder.configParam
        GlobalHolder.globalParam = builder.globalParam
        GlobalHolder.remoteParam = builder.remoteParam
        GlobalHolder.debugEnable = builder.configParam.debug
        GlobalHolder.deviceConverters.putAll(builder.deviceConverters)
        GlobalHolder.cameraConverters.putAll(builder.cameraConverters)
        NetworkHelper.getInstance().init(application)
    }

    @JvmStatic
    fun createCASClient(): EZStreamClient = StreamClientManager.getInstance().ezStreamClientManager.createClient(InitParam())

    @JvmStatic
    fun setSSLTryCount(value: Int) {
        sslTryCount = value
    }

    /** Nothing is kept connected ahead of play by the stream library here. */
    @JvmStatic
    fun startCachePreconnect() {
    }

    @JvmStatic
    fun transToMp4(srcFilePath: String, destFilePath: String, secretKey: String?, deleteSrcFile: Boolean): Boolean =
        TransformUtils.transToMp4(srcFilePath, destFilePath, secretKey, deleteSrcFile)

    @JvmStatic
    fun transToMp4(srcFilePath: String, destFilePath: String, deleteSrcFile: Boolean): Boolean =
        TransformUtils.transToMp4(srcFilePath, destFilePath, deleteSrcFile)
}

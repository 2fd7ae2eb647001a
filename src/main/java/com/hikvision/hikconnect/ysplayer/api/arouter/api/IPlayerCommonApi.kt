/*
 * ARouter provider contract for player-wide tasks: setup during Application creation, opening the
 * play-type settings screen, cache pre-connection, the SSL retry count, record file conversion and
 * transfer, and mapping untyped objects and SDK error codes to player types.
 */
package com.hikvision.hikconnect.ysplayer.api.arouter.api

import android.app.Application
import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.ysplayer.api.model.init.CameraParam
import com.hikvision.hikconnect.ysplayer.api.model.init.DeviceParam
import com.hikvision.hikconnect.ysplayer.api.model.init.PlayerBuilder

interface IPlayerCommonApi : IProvider {

    fun initOnApplicationCreate(application: Application, builder: PlayerBuilder)

    fun goPlayTypeSettingActivity(context: Context)

    fun startCachePreConnect()

    /**
     * 设置tryCount值
     */
    fun setSSLTryCount(value: Int)

    /**
     * Converts srcFilePath into an MP4 at destFilePath and reports the result as a Boolean.
     * secretKey may be null, and deleteSrcFile controls whether the source is removed.
     */
    fun transToMp4(
        srcFilePath: String,
        destFilePath: String,
        secretKey: String?,
        deleteSrcFile: Boolean,
    ): Boolean

    fun convertDevice(any: Any?): DeviceParam?

    fun convertCamera(any: Any?): CameraParam?

    fun convertNetSdkError(errorCode: Int): Int

    /**
     * Pairs with transferRecordFile, which reports its result through the Boolean callback.
     */
    fun isTransferring(targetRecordFile: String): Boolean

    fun transferRecordFile(context: Context, targetRecordFile: String, callback: (Boolean) -> Unit)
}

package com.hikvision.hikconnect.ysplayer.arouter.impl

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.ysplayer.api.arouter.api.IOpenPlayerInit

/**
 * Readies the player for a device that another system's account (the attendance system) opens to
 * the app: it keeps, by device serial, the account the device is watched with (app key, token and
 * area domain) and the channel and name. The player here streams without a sign-in of its own, so
 * nothing more is done with them.
 */
@Route(path = "/ysplayer/openPlayerInit")
class OpenPlayerInitImpl : IOpenPlayerInit {

    /** The account and channel a device opened to the app is watched with. */
    data class AppInfo(val channelNo: Int, val deviceName: String?, val appKey: String?, val accessToken: String?, val areaDomain: String?)

    override fun init(context: Context?) {
    }

    override fun initAppInfo(deviceSerial: String, channelNo: Int, deviceName: String?, appKey: String?, accessToken: String?, areaDomain: String?) {
        appInfos[deviceSerial] = AppInfo(channelNo, deviceName, appKey, accessToken, areaDomain)
    }

    companion object {
        val appInfos = java.util.concurrent.ConcurrentHashMap<String, AppInfo>()
    }
}

package com.hikvision.hikconnect.ysplayer.api.arouter.api

import com.alibaba.android.arouter.facade.template.IProvider

/** ARouter provider: readies the player for a device that another system's account opens to the app. */
interface IOpenPlayerInit : IProvider {
    fun initAppInfo(deviceSerial: String, channelNo: Int, deviceName: String?, appKey: String?, accessToken: String?, areaDomain: String?)
}

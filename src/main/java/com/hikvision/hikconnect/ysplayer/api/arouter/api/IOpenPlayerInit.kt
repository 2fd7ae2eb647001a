package com.hikvision.hikconnect.ysplayer.api.arouter.api

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.ysplayer.api.model.init.PlayerBuilder

interface IOpenPlayerInit : IProvider {
    fun initPlayer(builder: PlayerBuilder)

    /**
     * App identity and key pair are passed as non-null strings.
     */
    fun initAppInfo(
        appId: String,
        appType: Int,
        appName: String,
        appVersion: String,
        appKey: String,
        appSecret: String,
    )
}

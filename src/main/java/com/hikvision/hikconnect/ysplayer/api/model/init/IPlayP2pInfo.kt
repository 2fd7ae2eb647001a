package com.hikvision.hikconnect.ysplayer.api.model.init

/**
 * Address of one P2P server of a device.
 */
interface IPlayP2pInfo {
    val ip: String
    val port: Int
}

package com.hikvision.hikconnect.gateway.box.data.dao

/** The devices and channels behind the account's gateway boxes, as last loaded (AgencyDeviceLoader's writers). */
object AgencyDeviceStore {
    val devices: MutableList<AgencyDeviceInfo> = java.util.concurrent.CopyOnWriteArrayList()
    val channels: MutableList<AgencyChannelInfo> = java.util.concurrent.CopyOnWriteArrayList()
}

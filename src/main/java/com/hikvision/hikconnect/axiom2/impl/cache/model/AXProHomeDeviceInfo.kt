/*
 * Holds a cached snapshot of a device's fields plus a list of SubsysInfo entries, and can copy
 * another instance's state into this one in place.
 */
package com.hikvision.hikconnect.axiom2.impl.cache.model

import unnamed.SubsysInfo

class AXProHomeDeviceInfo {
    var status: Int? = null
    var name: String? = null
    var serialNo: String? = null
    var enabled: Boolean? = null
    var version: String? = null
    var typeCode: Int? = null
    var address: String? = null
    var channelCount: Int? = null
    var ipAddress: String? = null
    var supported: Boolean? = null
    var lastUpdateTime: Long? = null

    /**
     * Because this is a val, the list object never changes; copyFrom refills it, so code holding
     * this list sees the new entries.
     */
    val devices: MutableList<SubsysInfo> = mutableListOf()

    /**
     * Returns this for chaining. The list is cleared before adding, so repeated copies don't pile
     * up entries, and the same SubsysInfo objects are added, not copies.
     */
    fun copyFrom(info: AXProHomeDeviceInfo): AXProHomeDeviceInfo {
        devices.clear()
        devices.addAll(info.devices)
        name = info.name
        serialNo = info.serialNo
        status = info.status
        enabled = info.enabled
        version = info.version
        address = info.address
        ipAddress = info.ipAddress
        supported = info.supported
        lastUpdateTime = info.lastUpdateTime
        channelCount = info.channelCount
        typeCode = info.typeCode
        return this
    }
}

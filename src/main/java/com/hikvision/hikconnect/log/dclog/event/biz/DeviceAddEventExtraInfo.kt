/*
 * Holds an optional device serial, model and network-config type; toString renders them as Gson
 * JSON.
 */
package com.hikvision.hikconnect.log.dclog.event.biz

import com.google.gson.Gson

/** 设备添加埋点附加信息 */
public class DeviceAddEventExtraInfo(
    public val serial: String? = null,
    public val deviceModel: String? = null,
    public val netConfigType: String? = null
) {

    override fun toString(): String {
        return Gson().toJson(this)
    }
}

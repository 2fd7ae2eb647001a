/*
 * Builds a subsystem list request from either one given id or every enabled subsystem in
 * DeviceDataCache.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.isapi

import unnamed.DeviceDataCache

class SubSysListReq {
    var SubSysList: List<SubSysListItem>? = null

    companion object {
        /**
         * id == -1 selects every enabled subsystem
         */
        fun generateReq(id: Int, preventFaultArm: Boolean? = null): SubSysListReq {
            val req = SubSysListReq()
            // For id -1, the cache's subsystem list is read at call time; if none are enabled, the
            // resulting list is empty.
            req.SubSysList = if (id == -1) {
                // Drops disabled entries, then wraps each remaining id in its own item.
                DeviceDataCache.getInstance().subsysList.mapNotNull {
                    if (it.enabled) it else null
                }.map {
                    val item = SubSysListItem()
                    item.SubSys = SubSysInfo().apply {
                        this.id = it.id
                        // preventFaultArm is set only when non-null, otherwise SubSysInfo keeps
                        // its own default.
                        preventFaultArm?.let { this.preventFaultArm = it }
                    }
                    item
                }
            } else {
                arrayListOf(SubSysListItem().apply {
                    this.SubSys = SubSysInfo().apply {
                        this.id = id
                        preventFaultArm?.let { this.preventFaultArm = it }
                    }
                })
            }
            return req
        }
    }
}

package com.hikvision.hikconnect.axiom2.extdev.model

/** A peripheral a repeater can be matched to: its model, name and whether it is picked. */
class RepeaterMatchDeviceInfo(var name: String?, var model: String?, var deviceType: String? = null) {
    /** The zone's id on the panel. */
    var id: Int? = null
    var checkable = true
    var checked = false
}

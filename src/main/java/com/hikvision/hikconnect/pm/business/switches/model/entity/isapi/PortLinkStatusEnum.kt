package com.hikvision.hikconnect.pm.business.switches.model.entity.isapi

/** Whether a port's link is up, as the switch reports it ("up", "down"). */
enum class PortLinkStatusEnum(val value: String) {
    UP("up"),
    DOWN("down");

    companion object {
        @JvmStatic
        fun from(value: String?): PortLinkStatusEnum = values().firstOrNull { it.value == value } ?: DOWN
    }
}

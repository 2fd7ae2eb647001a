package com.hikvision.hikconnect.pm.business.switches.model.entity.isapi

/** What a port runs as, as the switch reports it ("poe", "normal", "uplink"). */
enum class PortRunTypeEnum(val value: String) {
    POE("poe"),
    NORMAL("normal"),
    UPLINK("uplink");

    companion object {
        @JvmStatic
        fun from(value: String?): PortRunTypeEnum = values().firstOrNull { it.value == value } ?: NORMAL
    }
}

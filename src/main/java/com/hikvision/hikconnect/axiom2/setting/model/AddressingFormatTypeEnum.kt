package com.hikvision.hikconnect.axiom2.setting.model

/**
 * How a server address is given to the panel, under the panel's own key.
 */
enum class AddressingFormatTypeEnum(val key: String) {
    HOSTNAME("hostName"),
    IPADDRESS("ipAddress")
}

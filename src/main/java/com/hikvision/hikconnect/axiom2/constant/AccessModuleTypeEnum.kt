/*
 * Maps access-module type strings to enum entries, each carrying two flags. All three companion
 * lookups resolve a string the same way and return null for null or unknown input.
 */
package com.hikvision.hikconnect.axiom2.constant

/**
 * Of the twelve entries, six set showMainDeviceList and five set supportExtDevice. None sets both,
 * and TRANSMITTER sets neither.
 */
enum class AccessModuleTypeEnum(val type: String,
                                val showMainDeviceList: Boolean,//mainDeviceList是否带有该类型设备的标志
                                val supportExtDevice: Boolean) {//是否有外接设备
    RXRECEIVER("RS485RXWirelessRecv", true, false),//接收机
    R3RECEIVER("RS485R3WirelessRecv", true, false),//接收机
    TRANSMITTER("transmitter", false, false), //发射机
    LOCAL_TRANSMITTER("localTransmitter", true, false),
    MULTI_TRANSMITTER("multiTransmitter", false, true), //多发射机
    LOCAL_ZONE("localZone", true, false),//本地防区板
    LOCAL_RELAY("localRelay", true, false),//继电器控制板
    LOCAL_SIREN("localSiren", true, false),//本地音频板
    INPUT_MAIN_ZONE("inputMainZone", false, true),//输入板
    EIGHT_WIRED_ZONE("eightWiredZone", false, true),//八路有线防区
    KEY_PAD("keypad", false, true),//键盘
    FOUR_WIRED_OUTPUT("fourWiredOutput", false, true),//四路有线输出
    ;

    companion object AccessModuleTypeLookup {
        /**
         * Does a linear scan with an exact, case-sensitive match on type. Every type string is
         * distinct, so the order of entries never changes the result.
         */
        fun findByType(type: String?): AccessModuleTypeEnum? {
            return AccessModuleTypeEnum.values().firstOrNull { it.type == type }
        }

        /** The same as findByType. */
        fun getEnumByType(type: String?) = findByType(type)

        fun fromValue(type: String?) = findByType(type)
    }
}

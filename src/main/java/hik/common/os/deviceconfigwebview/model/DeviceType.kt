/*
 * Maps device type strings to enum constants by the stored value rather than by the constant name.
 */
package hik.common.os.deviceconfigwebview.model

enum class DeviceType(val value: String) {
    IPC("IPC"),
    VIRTUAL_NVR("VIRTUAL_NVR"),
    NVR("NVR"),
    AX_HUB("AX_HUB"),
    AX_HYBRID_PRO("AXHybridPRO"),
    DVR("DVR"),
    SPEED_DOME("SPEED_DOME"),
    OTHER("OTHER")
    ;

    companion object {
        @JvmStatic
        fun from(stringValue: String): DeviceType {
            // The match is exact and case-sensitive: "AXHybridPRO" gives AX_HYBRID_PRO, while
            // "AX_HYBRID_PRO" throws.
            return values().firstOrNull { it.value == stringValue }
                ?: throw IllegalArgumentException("unknown type '$stringValue for DeviceType")
        }
    }
}

/*
 * Lists the ways a device can be put on a network. Each value pairs an icon resource and a text
 * resource with a short name string. Only LINE_CONNECT uses the wired shape and its own text.
 */
package com.hikvision.hikconnect.sdk.devicemgt.add

import unnamed.R


enum class NetConfigType(
    val iconRes: Int, val definationRes: Int, val eventLogName: String
) {

    SMART_CONFIG(R.drawable.wireless_connection_shape, R.string.support_wifi_connect, "smart_config"),

    QRCODE_BITMAP(R.drawable.wireless_connection_shape, R.string.support_wifi_connect, "qrcode"),

    LINE_CONNECT(R.drawable.wired_connection_shape, R.string.auto_wifi_line_connect, "line"),

    AP_MODE(R.drawable.wireless_connection_shape, R.string.support_wifi_connect, "ap"),
    AP_PORTAL(R.drawable.wireless_connection_shape, R.string.support_wifi_connect, "ap_portal"),

    YS_AP_MODE(R.drawable.wireless_connection_shape, R.string.support_wifi_connect, "ys_ap"),

    /**
     * These three values carry -1 in place of both resource ids, unlike the six above.
     */
    SOUND_WAVE(-1, -1, "sound_wave"),

    SIM_4G(-1, -1, "sim"),

    WIFI_OTHER_UNKNOWN(-1, -1, "other");

}

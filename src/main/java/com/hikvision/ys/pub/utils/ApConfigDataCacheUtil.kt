package com.hikvision.ys.pub.utils

/** The Wi-Fi set-up's cached values. */
object ApConfigDataCacheUtil {
    /** The Wi-Fi that a device is to join. */
    class WifiInfo(val ssid: String, val password: String)
}

package com.hikvision.hikconnect.axiom2.http.bean

/**
 * The settings of a glass break detector.
 */
class GlassBreakDetectorItem {
    var isAlwaysActiveEnabled: Boolean? = null
}

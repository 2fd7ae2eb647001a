package com.hikvision.hikconnect.convergence.page.model

/**
 * A channel's supplement light over ISAPI: the mode ("colorVuWhiteLight", "irLight",
 * "eventIntelligence", "close", ...), the manual brightness of each light and, for the smart
 * (event) mode, its own brightness settings.
 */
class SupplementLightModel {
    var supplementLightMode: String? = null
    var mixedLightBrightnessRegulatMode: String? = null
    var whiteLightBrightness: Int? = null
    var irLightBrightness: Int? = null
    var eventIntelligenceModeCfg: EventIntelligenceModeCfg? = null

    class EventIntelligenceModeCfg {
        var brightnessRegulatMode: String? = null
        var whiteLightBrightness: Int? = null
        var irLightBrightness: Int? = null
    }
}

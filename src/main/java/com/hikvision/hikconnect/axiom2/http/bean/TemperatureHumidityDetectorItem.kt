package com.hikvision.hikconnect.axiom2.http.bean

/**
 * The settings of a temperature and humidity detector.
 */
class TemperatureHumidityDetectorItem {
    var isAlwaysActiveEnabled: Boolean? = null
    var humidity: Int? = null
    var temperatureAlarmEnabled: Boolean? = null

    fun temperatureAlarmOpened() = temperatureAlarmEnabled == true
}

package com.hikvision.hikconnect.axiom2.model

/**
 * A time zone the panel can be set to: its POSIX text as the panel's timeZone starts with it ("CST-1:00:00" is an
 * hour east of Greenwich) and its label. A daylight-saving rule may follow the text (DeviceTimeZoneEntry).
 */
enum class DEVICE_TIME_ZONE(val cst: String, val des: String) {
    GMT_MINUS_1200("CST+12:00:00", "(GMT-12:00)"),
    GMT_MINUS_1100("CST+11:00:00", "(GMT-11:00)"),
    GMT_MINUS_1000("CST+10:00:00", "(GMT-10:00)"),
    GMT_MINUS_0930("CST+9:30:00", "(GMT-09:30)"),
    GMT_MINUS_0900("CST+9:00:00", "(GMT-09:00)"),
    GMT_MINUS_0800("CST+8:00:00", "(GMT-08:00)"),
    GMT_MINUS_0700("CST+7:00:00", "(GMT-07:00)"),
    GMT_MINUS_0600("CST+6:00:00", "(GMT-06:00)"),
    GMT_MINUS_0500("CST+5:00:00", "(GMT-05:00)"),
    GMT_MINUS_0400("CST+4:00:00", "(GMT-04:00)"),
    GMT_MINUS_0330("CST+3:30:00", "(GMT-03:30)"),
    GMT_MINUS_0300("CST+3:00:00", "(GMT-03:00)"),
    GMT_MINUS_0200("CST+2:00:00", "(GMT-02:00)"),
    GMT_MINUS_0100("CST+1:00:00", "(GMT-01:00)"),
    GMT("CST0:00:00", "(GMT+00:00)"),
    GMT_PLUS_0100("CST-1:00:00", "(GMT+01:00)"),
    GMT_PLUS_0200("CST-2:00:00", "(GMT+02:00)"),
    GMT_PLUS_0300("CST-3:00:00", "(GMT+03:00)"),
    GMT_PLUS_0330("CST-3:30:00", "(GMT+03:30)"),
    GMT_PLUS_0400("CST-4:00:00", "(GMT+04:00)"),
    GMT_PLUS_0430("CST-4:30:00", "(GMT+04:30)"),
    GMT_PLUS_0500("CST-5:00:00", "(GMT+05:00)"),
    GMT_PLUS_0530("CST-5:30:00", "(GMT+05:30)"),
    GMT_PLUS_0545("CST-5:45:00", "(GMT+05:45)"),
    GMT_PLUS_0600("CST-6:00:00", "(GMT+06:00)"),
    GMT_PLUS_0630("CST-6:30:00", "(GMT+06:30)"),
    GMT_PLUS_0700("CST-7:00:00", "(GMT+07:00)"),
    GMT_PLUS_0800("CST-8:00:00", "(GMT+08:00)"),
    GMT_PLUS_0900("CST-9:00:00", "(GMT+09:00)"),
    GMT_PLUS_0930("CST-9:30:00", "(GMT+09:30)"),
    GMT_PLUS_1000("CST-10:00:00", "(GMT+10:00)"),
    GMT_PLUS_1100("CST-11:00:00", "(GMT+11:00)"),
    GMT_PLUS_1200("CST-12:00:00", "(GMT+12:00)"),
    GMT_PLUS_1300("CST-13:00:00", "(GMT+13:00)"),
    GMT_PLUS_1400("CST-14:00:00", "(GMT+14:00)");

    companion object {
        /** The zone a panel's timeZone text starts with, or null. */
        @JvmStatic
        fun fromTimeZone(timeZone: String?) = values().firstOrNull { timeZone?.substringBefore("DST") == it.cst }
    }
}

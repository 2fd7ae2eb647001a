package com.hikvision.hikconnect.alarmhost.utils

/** The older alarm panel's text helpers. */
object StringUtils {

    /** The length of [text] as the panel counts a name: a character beyond ASCII takes two. */
    @JvmStatic
    fun getLength(text: String?): Int = text.orEmpty().fold(0) { n, c -> n + if (c.code < 128) 1 else 2 }

    /** A time "HH:mm" as minutes since midnight, as the AX PRO pages' timeValue reads it. */
    @JvmStatic
    fun parseTime(time: String?): Int = com.hikvision.hikconnect.axiom2.util.StringUtils.timeValue(time)

    /** [value] written with the phone's digits. */
    @JvmStatic
    fun formatInt(value: Int): String = String.format(java.util.Locale.getDefault(), "%d", value)
    /** A time in seconds as the older panel's time page shows it: "90 s". */
    @JvmStatic
    fun formatTime(seconds: Int): String = "$seconds s"
}

package com.hikvision.hikconnect.axiom2.util

/**
 * Text helpers of the panel's pages.
 */
object StringUtils {

    /**
     * A number of seconds as minutes and seconds, leaving out a zero part. Example: 150 gives
     * "2min30s", 120 "2min", 40 "40s" and 0 "0s".
     */
    @JvmStatic
    fun formatTime(seconds: Int): String {
        val minutes = seconds / 60
        val rest = seconds % 60
        return when {
            minutes == 0 -> "${rest}s"
            rest == 0 -> "${minutes}min"
            else -> "${minutes}min${rest}s"
        }
    }

    /** The same as formatTime. */
    @JvmStatic
    fun formatDuration(seconds: Int) = formatTime(seconds)

    fun getTimeFormat(seconds: Int) = formatTime(seconds)

    /** The month's name in the phone's language, 1 for January. */
    fun getMonthText(month: Int): String =
        java.text.DateFormatSymbols.getInstance().months[month - 1]

    /** The same as formatTime. */
    @JvmStatic
    fun formatSeconds(seconds: Int) = formatTime(seconds)

    /** The same as formatTime. */
    @JvmStatic
    fun formatInterval(seconds: Int) = formatTime(seconds)

    /** The same as formatTime. */
    @JvmStatic
    fun formatNumber(seconds: Int) = formatTime(seconds)

    /** formatTime of a time that may be missing; a missing one shows as "". */
    @JvmStatic
    fun formatNullableSeconds(seconds: Int?) = seconds?.let { formatTime(it) } ?: ""

    /** The same as formatNullableSeconds. */
    @JvmStatic
    fun formatAmTime(seconds: Int?) = formatNullableSeconds(seconds)

    /** The same as formatNullableSeconds. */
    @JvmStatic
    fun formatDelayTime(seconds: Int?) = formatNullableSeconds(seconds)

    /** A number that may be missing, as text; a missing one shows as "". */
    @JvmStatic
    fun intToString(value: Int?) = value?.toString() ?: ""

    /** A number as at least two digits: 7 gives "07". */
    @JvmStatic
    fun twoDigits(value: Int) = String.format(java.util.Locale.US, "%02d", value)

    /** The length of a name as the panel counts it (see the older panel's StringUtils). */
    @JvmStatic
    fun getLength(text: String?) = com.hikvision.hikconnect.alarmhost.utils.StringUtils.getLength(text)

    /** Whether a name holds a character the panel refuses in names (a guess: those of file names and markup). */
    @JvmStatic
    fun containsInvalidChar(text: String?) = text.orEmpty().any { it in "/\\:*?\"<>|'%&" }

    /** A time "HH:mm" as minutes since midnight; text that is no such time gives 0. */
    @JvmStatic
    fun timeValue(time: String?): Int {
        val parts = time?.split(":") ?: return 0
        return (parts.getOrNull(0)?.toIntOrNull() ?: 0) * 60 + (parts.getOrNull(1)?.toIntOrNull() ?: 0)
    }
}

package unnamed

/**
 * A daylight-saving rule as a panel's timeZone text ends with it: "DST" and the shift, then the start and end rules,
 * e.g. "DST01:00:00,M3.5.0/02:00:00,M10.5.0/03:00:00".
 */
class DaylightSavingInfo(var offset: String, var start: DstRule, var end: DstRule) {
    override fun toString() = "DST$offset,$start,$end"

    companion object {
        /** The rule a timeZone text ends with, or null when it has none or it can't be read. */
        @JvmStatic
        fun parse(timeZone: String?): DaylightSavingInfo? {
            val parts = timeZone?.substringAfter("DST", "")?.split(",") ?: return null
            if (parts.size != 3) return null
            val start = DstRule.parse(parts[1]) ?: return null
            val end = DstRule.parse(parts[2]) ?: return null
            return DaylightSavingInfo(parts[0], start, end)
        }
    }
}

package unnamed

import java.util.Calendar

/** Dates of the playback calendar. */
object DateUtils {
    /** The first day the calendar offers: three months before today, at midnight. */
    @JvmStatic
    fun getMaxDate(): Calendar {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, -3)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar
    }
}

package com.hikvision.hikconnect.playback.timebar

import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.playui.base.RemoteFileSearch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Finds the days of a month on which a camera recorded, for the playback calendar. It asks for
 * the month's records in the same query the day search uses, page by page. Blocking: call it off
 * the main thread.
 */
class PlaybackFileProvider private constructor() {

    companion object {
        @JvmStatic
        val instance: PlaybackFileProvider by lazy { PlaybackFileProvider() }
    }

    /** The days (1 to 31) of the month of [date] that hold a recording of the channel. */
    fun getRecordDays(deviceSerial: String, channelNo: Int, date: Date, deviceAddType: Int): Set<Int> {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return getRecordDates(deviceSerial, channelNo, calendar[Calendar.YEAR], calendar[Calendar.MONTH])
            .map { day -> Calendar.getInstance().also { it.time = day }[Calendar.DAY_OF_MONTH] }
            .toSortedSet()
    }

    /**
     * The start of each day of the month ([month] 0-based) that holds a recording. A record that
     * runs past midnight marks the days it touches within the month.
     */
    fun getRecordDates(deviceSerial: String, channelNo: Int, year: Int, month: Int): List<Date> {
        val monthStart = Calendar.getInstance()
        monthStart.clear()
        monthStart.set(year, month, 1, 0, 0, 0)
        val monthEnd = monthStart.clone() as Calendar
        monthEnd.add(Calendar.MONTH, 1)
        monthEnd.add(Calendar.SECOND, -1)
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        var start = format.format(monthStart.time)
        val end = format.format(monthEnd.time)
        val days = sortedSetOf<Long>()
        val api = RetrofitFactory.getRetrofit().create(RemoteFileSearch.RecordApi::class.java)
        while (true) {
            val response = api.queryRecords(deviceSerial, channelNo, start, end, 50, null).execute().body() ?: break
            val records = response.records
            if (records.isNullOrEmpty()) break
            for (record in records) {
                val begin = record.begin?.let { runCatching { format.parse(it) }.getOrNull() } ?: continue
                val stop = record.end?.let { runCatching { format.parse(it) }.getOrNull() } ?: begin
                val day = Calendar.getInstance()
                day.time = if (begin.before(monthStart.time)) monthStart.time else begin
                day.set(Calendar.HOUR_OF_DAY, 0)
                day.set(Calendar.MINUTE, 0)
                day.set(Calendar.SECOND, 0)
                day.set(Calendar.MILLISECOND, 0)
                while (!day.time.after(stop) && !day.after(monthEnd)) {
                    days.add(day.timeInMillis)
                    day.add(Calendar.DAY_OF_MONTH, 1)
                }
            }
            val lastEnd = records.last().end
            // Paging as the day search does: the next page starts at the last record's end.
            if (response.isFinish || lastEnd.isNullOrEmpty() || lastEnd == start) break
            start = lastEnd
        }
        return days.map { Date(it) }
    }
}

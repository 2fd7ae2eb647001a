package unnamed

import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx

/**
 * The alarm messages of the event list for the life of the process: the list as loaded (newest
 * first), the alarms that came by push and were notified, those read and those waiting to be
 * marked read.
 */
class AlarmLogCache2 private constructor() {

    val alarmLogList: MutableList<AlarmLogInfoEx> = ArrayList()

    /** The loaded list, under the name the presenter fills it by. */
    val messages: MutableList<AlarmLogInfoEx>
        get() = alarmLogList

    val notifyLogList: MutableList<AlarmLogInfoEx> = ArrayList()

    val readLogList: MutableList<AlarmLogInfoEx> = ArrayList()

    val pendingLogList: MutableList<AlarmLogInfoEx> = ArrayList()

    /** Appends a loaded page, leaving out alarms already listed. */
    fun cacheMessages(list: List<AlarmLogInfoEx>) {
        for (alarm in list) {
            if (alarmLogList.none { it.alarmLogId == alarm.alarmLogId }) {
                alarmLogList.add(alarm)
            }
        }
    }

    /** Whether the alarm is listed or was notified already; an alarm without id counts as known. */
    fun isExisting(alarm: AlarmLogInfoEx): Boolean {
        val id = alarm.alarmLogId ?: return true
        return alarmLogList.any { it.alarmLogId == id } || notifyLogList.any { it.alarmLogId == id }
    }

    companion object {
        private val instance = AlarmLogCache2()

        @JvmStatic
        fun getInstance(): AlarmLogCache2 = instance
    }
}

package unnamed

import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx

/**
 * The events of the event list under event playback for the life of the process: the pages
 * loaded so far (newest first) and the channel's unread count.
 */
class AlarmLogCache private constructor() {

    val alarmLogList: MutableList<AlarmLogInfoEx> = ArrayList()

    var unreadCount = 0

    companion object {
        private val instance = AlarmLogCache()

        @JvmStatic
        fun getInstance(): AlarmLogCache = instance
    }
}

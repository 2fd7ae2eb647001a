package unnamed

import android.content.Context
import com.hikvision.hikconnect.network.core.RetrofitFactory

/**
 * The unread counts of the messages tab (alarms, panel messages, calls, service messages), and the
 * new-message counters the list pages keep between refreshes.
 */
object MessageCountHelper {

    class MsgCount {
        var alarmCount = 0
        var pyronixCount = 0
        var callingUnreadCount = 0
        var serverUnCount = 0
    }

    @JvmField
    var msgCount: MsgCount? = MsgCount()

    /** Service messages that came while the app was open. */
    @JvmField
    var unreadCount = 0

    /** Alarms that came since the event list was last loaded. */
    @JvmField
    var pendingCount = 0

    /** Service messages that came since the service list was last loaded. */
    @JvmField
    var lastCount = 0

    /** Recounts the panel messages not read yet; they live only on the phone. */
    @JvmStatic
    fun refreshPyronixCount(context: Context): Int {
        val count = PyroMessageDb.getInstance(context).getUnreadCount()
        msgCount?.pyronixCount = count
        return count
    }

    /** Recounts the panel messages and the cloud's unread alarms, then calls done. Blocks. */
    @JvmStatic
    fun refreshCounts(context: Context, done: () -> Unit): MsgCount? {
        refreshPyronixCount(context)
        val remote = RetrofitFactory.getRetrofit().create(AlarmLogRemote::class.java)
        var unread = 0
        var cursor: String? = null
        do {
            val page = remote.getAlarmLogs("24", "", "", cursor, 50, "r,").execute()
            unread += page.message?.size ?: 0
            cursor = page.timestamp?.toString()
        } while (page.hasNext == true && cursor != null)
        msgCount?.alarmCount = unread
        done()
        return msgCount
    }
}

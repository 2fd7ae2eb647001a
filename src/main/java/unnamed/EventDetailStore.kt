package unnamed

import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import com.hikvision.hikconnect.msg.page.event.EventMessageListPresenter
import com.hikvision.hikconnect.network.core.RetrofitFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The expanded event details' fetches of an alarm's related alarms (a real-time AI alarm gets its
 * related cameras' pictures after it was raised): which alarms are being fetched, and the fetch,
 * which reads the alarm again from the day's list.
 */
class EventDetailStore private constructor() {

    private val requesting = HashSet<String>()

    private val messageApi: AlarmLogRemote = RetrofitFactory.getRetrofit().create(AlarmLogRemote::class.java)

    fun isRequesting(alarmLogId: String?): Boolean = alarmLogId != null && requesting.contains(alarmLogId)

    fun setRequesting(alarmLogId: String?, isRequesting: Boolean) {
        alarmLogId ?: return
        if (isRequesting) requesting.add(alarmLogId) else requesting.remove(alarmLogId)
    }

    /**
     * Answers on the main thread with the alarm carrying its related alarms, or null when the
     * request failed or the alarm has none yet. [time] (ms) picks the day to read.
     */
    fun requestRelationAlarms(alarmLogId: String?, time: Long, callback: (AlarmLogInfoEx?) -> Unit) {
        val date = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(Date(if (time > 0) time else System.currentTimeMillis()))
        Observable.fromCallable {
            val message = messageApi.getAlarmLogs("24", "", date, null, 100, "").execute().message
                ?.firstOrNull { it.msgId == alarmLogId }
            val alarm = AlarmLogInfoEx()
            alarm.alarmLogId = alarmLogId
            alarm.relationAlarms = message?.ext?.relationAlarm.orEmpty().map(EventMessageListPresenter::relationAlarmOf)
            alarm
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ alarm ->
                setRequesting(alarmLogId, false)
                callback(if (alarm.relationAlarms.isEmpty()) null else alarm)
            }, {
                setRequesting(alarmLogId, false)
                callback(null)
            })
    }

    companion object {
        @JvmStatic
        val instance: EventDetailStore by lazy { EventDetailStore() }
    }
}

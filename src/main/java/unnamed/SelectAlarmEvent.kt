package unnamed

import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx

/**
 * Posted when an alarm was opened elsewhere, so the event list marks it read: either the alarm
 * itself or, when only that is known, its start time.
 */
class SelectAlarmEvent private constructor(val alarmInfo: AlarmLogInfoEx?, val alarmStartTime: String?) {

    constructor(alarmInfo: AlarmLogInfoEx) : this(alarmInfo, null)

    constructor(alarmStartTime: String?) : this(null, alarmStartTime)
}

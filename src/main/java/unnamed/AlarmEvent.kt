package unnamed

import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx

/** Posted when an alarm of the device now open in the app is pushed. */
class AlarmEvent(val alarmLogInfo: AlarmLogInfoEx)

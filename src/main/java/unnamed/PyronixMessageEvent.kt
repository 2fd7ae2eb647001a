package unnamed

import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx

/** Posted when a Pyronix panel's message is pushed while the app is in the foreground. */
class PyronixMessageEvent(val msgInfo: AlarmLogInfoEx)

package unnamed

import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx

/** The last alarm pushed on a Samsung phone, with how it was shown (2 in the app, 3 by notification). */
object SamsungPushCache {
    @JvmField
    var lastAlarmInfo: AlarmLogInfoEx? = null

    @JvmField
    var lastMode = 0

    @JvmField
    var lastIsPronix = false
}

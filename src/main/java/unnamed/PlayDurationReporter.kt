package unnamed

import com.hikvision.hikconnect.utils.JsonUtils
import com.ys.yslog.YsLog

/** Reports how long a window took to show its first picture: one line of the app's data log per report. */
object PlayDurationReporter {

    @JvmStatic
    fun report(event: String, param: String, durationMs: Long) {
        YsLog.log(JsonUtils.toJson(mapOf("event" to event, "param" to param, "duration" to durationMs)))
    }
}

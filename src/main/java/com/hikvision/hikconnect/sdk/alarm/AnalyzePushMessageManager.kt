package com.hikvision.hikconnect.sdk.alarm

import com.hikvision.hikconnect.msg.api.model.PyroMsgInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Reads pushed message bodies into the messages module's models. */
object AnalyzePushMessageManager {

    /**
     * A Pyronix message body split at its pipes: type|alert|msgId|title|deviceId|time. A missing
     * or empty time is now; a type that is not a number is 0.
     */
    @JvmStatic
    fun analyzePyroMsg(parts: Array<String>): PyroMsgInfo {
        val info = PyroMsgInfo()
        info.type = parts.getOrNull(0)?.toIntOrNull() ?: 0
        info.alert = parts.getOrNull(1)
        info.msgId = parts.getOrNull(2)
        info.title = parts.getOrNull(3)
        info.deviceId = parts.getOrNull(4)
        info.time = parts.getOrNull(5)?.takeIf { it.isNotEmpty() }
            ?: SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
        return info
    }
}

package com.hikvision.hikconnect.sdk.alarm

import android.content.Context
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import com.hikvision.hikconnect.msg.api.model.PyroMsgInfo
import com.hikvision.hikconnect.msg.api.model.SaasMessageInfo
import com.hikvision.hikconnect.utils.JsonUtils
import org.greenrobot.eventbus.EventBus
import unnamed.AlarmLogCache2
import unnamed.MessageCountHelper
import unnamed.OutsideMsgUpdateEvent2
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

    /**
     * A service (SaaS) message comes with a JSON object as its ext, which names its kind
     * (pushStatus) and its id; any other ext (an alarm's comma-separated fields) gives null.
     */
    @JvmStatic
    fun parseSaasMessageInfo(ext: String?): SaasMessageInfo? {
        val json = ext?.trim()
        if (json.isNullOrEmpty() || !json.startsWith("{")) return null
        val info = try {
            JsonUtils.fromJson(json, SaasMessageInfo::class.java)
        } catch (e: Exception) {
            null
        }
        return info?.takeIf { it.pushStatus != 0 }
    }

    /**
     * An alarm, call or device message: its ext holds comma-separated fields
     * notifyType,subType,deviceSerial,channelNo,time,picture,callDeviceType (the later ones may be
     * left out; an alarm's subType is its alarm type). The push id is the alarm's id and the pushed
     * text its description and its title (a panel's message and a doorbell's are named by it); a
     * Pyronix panel's message is type 5. An ext whose type is not a number gives null.
     */
    @JvmStatic
    fun parseAlarmLogInfo(context: Context, ext: String?, message: String?, id: String?, pyronix: Boolean): AlarmLogInfoEx? {
        if (ext.isNullOrEmpty()) return null
        val items = ext.split(",")
        val notifyType = items[0].trim().toIntOrNull() ?: return null
        val info = AlarmLogInfoEx()
        info.alarmLogId = id
        info.notifyType = if (pyronix) 5 else notifyType
        info.subType = items.getOrNull(1)?.trim()?.toIntOrNull() ?: 0
        if (notifyType == 1) info.alarmType = info.subType
        info.deviceSerial = items.getOrNull(2)?.trim()
        info.channelNo = items.getOrNull(3)?.trim()?.toIntOrNull() ?: 0
        val time = items.getOrNull(4)?.trim()?.takeIf { it.isNotEmpty() }
            ?: SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
        info.alarmStartTime = time
        info.alarmOccurTime = time
        info.alarmPicUrl = items.getOrNull(5)?.trim()?.takeIf { it.isNotEmpty() }
        info.callDeviceType = items.getOrNull(6)?.trim()?.toIntOrNull() ?: 0
        info.objectName = message
        info.sampleName = message
        return info
    }

    /**
     * A pushed alarm joins the ones notified and not yet seen in the event list, and counts as
     * unread; shown inside the app (inApp), the open event list is told how many came since it
     * loaded.
     */
    @JvmStatic
    fun handleAlarmMessage(context: Context, alarmLogInfo: AlarmLogInfoEx, inApp: Boolean) {
        val cache = AlarmLogCache2.getInstance()
        cache.notifyLogList.add(alarmLogInfo)
        cache.pendingLogList.add(alarmLogInfo)
        if (alarmLogInfo.notifyType == 1) {
            MessageCountHelper.msgCount?.let { it.alarmCount += 1 }
        }
        MessageCountHelper.pendingCount += 1
        if (inApp) {
            EventBus.getDefault().post(OutsideMsgUpdateEvent2(MessageCountHelper.pendingCount))
        }
    }
}

/*
 * Copies a RelationAlarm field by field into a new AlarmLogInfoEx and flags it as a relation
 * alarm. Missing numbers get defaults: channel 0, type 0 and state -1.
 */
package com.hikvision.hikconnect.msg.utils

import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import com.hikvision.hikconnect.msg.api.model.bean.HcAlarmMessageBean
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object MessageUtils {

    /** An alarm the cloud ties to another message (a call), in the form the lists and playback take. */
    @JvmStatic
    fun toAlarmLogInfoEx(relation: HcAlarmMessageBean.RelationAlarm): AlarmLogInfoEx {
        val alarm = AlarmLogInfoEx()
        alarm.alarmLogId = relation.msgId
        alarm.deviceSerial = relation.deviceSerial
        alarm.channelNo = relation.channel ?: 0
        alarm.alarmType = relation.alarmType ?: 0
        alarm.setObjectName(relation.alarmName)
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // Epoch milliseconds are formatted in the default time zone, for example into "yyyy-MM-dd
        // HH:mm:ss" form. When a time is null, timeStr is used as it stands.
        alarm.alarmStartTime = relation.alarmStartTime?.let { format.format(Date(it)) } ?: relation.timeStr
        alarm.alarmOccurTime = relation.time?.let { format.format(Date(it)) } ?: relation.timeStr
        alarm.alarmPicUrl = relation.pic
        alarm.picUrlGroup = relation.picUrlGroup
        alarm.checkSum = relation.picChecksum
        alarm.crypt = relation.picCrypt
        // A missing state becomes -1.
        alarm.checkState = relation.state ?: -1
        alarm.customerType = relation.customerType
        alarm.customerInfo = relation.customerInfo
        alarm.isRelationAlarm = true
        return alarm
    }
}

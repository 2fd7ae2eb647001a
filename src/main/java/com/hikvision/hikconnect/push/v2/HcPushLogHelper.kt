package com.hikvision.hikconnect.push.v2

import android.content.Context
import com.hikvision.hikconnect.log.dclog.event.AppPushRecShowEvent
import com.hikvision.hikconnect.push.bean.PushType
import com.ys.yslog.YsLog
import unnamed.Logger2

/** Reports a push that the app showed (type 3: a video intercom's call) with the channel it came through. */
object HcPushLogHelper {

    fun reportDcLog(context: Context, type: Int, info: HcPushReceiverInfo) {
        Logger2.logDebug(HcPushReceiverHandler.TAG, "reportDcLog type=$type id=${info.id}")
        val channel = when (info.pushTypeEnum) {
            PushType.LongLink -> "100"
            PushType.Fcm -> "101"
            PushType.Huawei -> "102"
        }
        YsLog.log(AppPushRecShowEvent(info.id, channel))
    }
}

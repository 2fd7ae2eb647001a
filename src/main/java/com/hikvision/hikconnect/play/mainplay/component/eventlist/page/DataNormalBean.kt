/*
 * Wraps one alarm log as a list entry whose getType is always 1.
 */
package com.hikvision.hikconnect.play.mainplay.component.eventlist.page

import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import unnamed.EventListItem

/**
 * 通知列表中正常的条目
 */
class DataNormalBean:EventListItem {
    /**
     * Must be assigned before it is read, or access throws.
     */
    lateinit var alarmLogInfo: AlarmLogInfoEx
    override fun getType(): Int {
        return 1
    }
}

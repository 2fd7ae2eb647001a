package com.hikvision.hikconnect.axiom2.http.bean

/**
 * What the panel offers for the phones it calls and texts: for calls and for messages, the days a
 * time segment may name.
 */
class MessageSendPhoneAdvancedCap : BaseResponseStatusResp(), IsapiData {
    var phoneAdvancedCap: PhoneAdvancedCap? = null

    class PhoneAdvancedCap {
        var callCap: CallCap? = null
        var messageCap: MessageCap? = null
    }

    class CallCap {
        var weekPlanCfg: WeekPlanCfgCap? = null

        /** The range of a zone's repeated-alarm interval, from the time configuration's capability. */
        @JvmField
        var zoneAlarmEventTimeIntervalFilterCfg: RangeResp? = null

        fun setZoneAlarmEventTimeIntervalFilterCfg(cfg: RangeResp?) {
            zoneAlarmEventTimeIntervalFilterCfg = cfg
        }
    }

    class MessageCap {
        var weekPlanCfg: WeekPlanCfgCap? = null
    }

    class WeekPlanCfgCap {
        var dayOfWeek: DayRange? = null
    }

    /** The days, both ends included. */
    class DayRange {
        var min = 1
        var max = 7
    }
}

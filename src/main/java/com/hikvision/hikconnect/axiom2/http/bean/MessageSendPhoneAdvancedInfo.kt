package com.hikvision.hikconnect.axiom2.http.bean

/**
 * One phone number the panel calls or texts on events, with when it may: the call settings and the
 * message settings each keep a time filter and its weekly plan.
 */
class MessageSendPhoneAdvancedInfo : BaseResponseStatusResp() {
    var phoneAdvanced: PhoneAdvanced? = null

    class PhoneAdvanced {
        var id: Int? = null
        var numbers: String? = null
        var call: Call? = null
        var message: Message? = null
    }

    class Call {
        var numbersOfCalls: Int? = null
        var timeFilterEnabled: Boolean? = null
        var weekPlanCfgList: List<WeekPlanCfgInfo>? = null
    }

    class Message {
        var timeFilterEnabled: Boolean? = null
        var weekPlanCfgList: List<WeekPlanCfgInfo>? = null
    }

    /** A time segment: the days of the week (WeekendEnum's numbers) and its start and end, "HH:mm". */
    data class WeekPlanCfgInfo(
        var dayOfWeek: List<Int>? = null,
        var startTime: String? = null,
        var endTime: String? = null
    )
}

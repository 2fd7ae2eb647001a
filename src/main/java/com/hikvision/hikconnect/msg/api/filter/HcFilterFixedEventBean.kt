/*
 * Filter item for one alarm type in the fixed set; its weight starts at -1, below every other
 * kind's.
 */
package com.hikvision.hikconnect.msg.api.filter

import com.hikvision.hikconnect.msg.api.model.AlarmType

class HcFilterFixedEventBean : HcFilterBean {

    override val type: Int
        get() = HcFilterBean.TYPE_FIXED_EVENT

    override var sortWeight: Int = HcFilterBean.SORT_WEIGHT_FIXED_EVEN_INIT

    var alarmType: AlarmType? = null

    var selected = false
}

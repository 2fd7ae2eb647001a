/*
 * Filter item for one alarm type outside the fixed set, with its picked state and a weight of 8.
 */
package com.hikvision.hikconnect.msg.api.filter

import com.hikvision.hikconnect.msg.api.model.AlarmType

class HcFilterOtherEventBean : HcFilterBean {

    override val type: Int
        get() = HcFilterBean.TYPE_OTHER_EVENT

    override var sortWeight: Int = HcFilterBean.SORT_WEIGHT_OTHER_EVENT

    var alarmType: AlarmType? = null

    var selected = false
}

/*
 * Select-all filter item; selectAll starts true, and its weight of 64 is the highest defined.
 */
package com.hikvision.hikconnect.msg.api.filter

class HcFilterSelectAllBean : HcFilterBean {

    override val type: Int
        get() = HcFilterBean.TYPE_SELECT_ALL

    override var sortWeight: Int = HcFilterBean.SORT_WEIGHT_SELECT_ALL

    var selectAll = true
}

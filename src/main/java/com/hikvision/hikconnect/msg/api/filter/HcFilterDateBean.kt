/*
 * Filter item for one date, holding the date text and whether it is picked.
 */
package com.hikvision.hikconnect.msg.api.filter

import java.io.Serializable

class HcFilterDateBean : HcFilterBean, Serializable {

    override val type: Int
        get() = HcFilterBean.TYPE_DATE

    override var sortWeight: Int = HcFilterBean.SORT_WEIGHT_DATE

    var date: String? = null

    var selected = false
}

/*
 * Maps each ProxyAgencyInfo group row to view type 0; the cast throws ClassCastException when
 * handed any other data type.
 */
package com.hikvision.hikconnect.cameralist.play

import com.hikvision.hikconnect.cameralist.base.multiadapter.expandlistview.model.ProxyAgencyInfo

import unnamed.ExpandItemViewManager

class ProxyAgencyInfoViewManager(itemList: List<Any>) : ExpandItemViewManager(itemList) {
    override fun getItemViewType(data: Any): Int {
        val proxyAgencyInfo = data as ProxyAgencyInfo
        return 0
    }
}

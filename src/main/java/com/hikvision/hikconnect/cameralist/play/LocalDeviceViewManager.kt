/*
 * Maps each LocalDevice group row to view type 0; the unchecked cast throws ClassCastException for
 * any other data type.
 */
package com.hikvision.hikconnect.cameralist.play

import com.elvoro.iVMS.entity.LocalDevice

import unnamed.ExpandItemViewManager

class LocalDeviceViewManager(itemList: List<Any>) : ExpandItemViewManager(itemList) {
    override fun getItemViewType(data: Any): Int {
        val localDevice = data as LocalDevice
        return 0
    }
}

/*
 * Maps each DeviceInfoEx group row to view type 0, casting the data first, so any other type
 * throws ClassCastException.
 */
package com.hikvision.hikconnect.cameralist.play

import com.hikvision.hikconnect.sdk.device.DeviceInfoEx

import unnamed.ExpandItemViewManager

class DeviceInfoExViewManager(itemList: List<Any>) : ExpandItemViewManager(itemList) {
    override fun getItemViewType(data: Any): Int {
        val deviceInfoEx = data as DeviceInfoEx
        return 0
    }
}

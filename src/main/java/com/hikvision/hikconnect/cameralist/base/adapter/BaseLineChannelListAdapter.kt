/*
 * Gives channel-list adapters a typed view of a device's camera list and its size.
 */
package com.hikvision.hikconnect.cameralist.base.adapter

import com.hikvision.hikconnect.cameralist.base.multiadapter.expandlistview.BaseExpandMultiItemAdapter
import unnamed.ChannelDevice
import unnamed.DeviceInfo2

abstract class BaseLineChannelListAdapter : BaseExpandMultiItemAdapter() {

    fun getCameraList(deviceInfo: DeviceInfo2?): List<ChannelDevice>? {
        return deviceInfo?.cameraListObj as List<ChannelDevice>?
    }

    fun getCameraListCount(deviceInfo: DeviceInfo2?): Int {
        // A null device or a null list counts as zero channels; the list is read twice.
        return if (getCameraList(deviceInfo) == null) {
            0
        } else {
            getCameraList(deviceInfo)!!.size
        }
    }

}

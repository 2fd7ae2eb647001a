/*
 * Supplies the rows of the message filter's channel list, with devices as groups and each device's
 * channels as children. getChild pairs a channel with its device, and getChildrenCount decides
 * which devices can be expanded.
 */
package com.hikvision.hikconnect.cameralist.msgFilter

import com.hikvision.hikconnect.cameralist.base.adapter.BaseLineChannelListAdapter
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup
import unnamed.DeviceCameraPair2
import unnamed.DeviceInfo2

class MsgFilterCheckBoxChannelListAdapter : BaseLineChannelListAdapter() {

    override fun getChild(groupPosition: Int, childPosition: Int): Any? {
        val group = getGroup(groupPosition)
        return if (group is DeviceInfo2) {
            // A non-device group, a missing camera list or an index past the list's end gives null
            // instead of throwing.
            if (getCameraList(group) == null || childPosition >= getCameraListCount(group)) {
                null
            } else DeviceCameraPair2(group, getCameraList(group)?.get(childPosition)!!)

        } else null
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        val group = getGroup(groupPosition)
        if (group is DeviceInfo2) {
            // Cloud hosts always report zero children, so only their device row appears.
            if (DeviceModel.CLOUD_HOST == group.enumModel) {
                return 0
            }
            if (group.isIPCDevice) {
                // A single-channel IPC in the entrance-door group also shows no child row, leaving
                // the device row as the only choice.
                if (getCameraListCount(group) == 1 && DeviceModelGroup.ENTRANCE_DOOR.isBelong(group.enumModel)) {
                    return 0
                }
            }
            return getCameraListCount(group)
        }
        return 0
    }
}

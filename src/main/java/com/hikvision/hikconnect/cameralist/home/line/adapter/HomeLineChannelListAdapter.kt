/*
 * Supplies the children of the line-mode expandable list. A group that is a DeviceInfo2 expands
 * into its cameras, each paired with the device, and any other group has no children.
 * getChildrenCount hides child rows for device kinds shown as a single row, and getChild builds
 * the pair for a given index.
 */
package com.hikvision.hikconnect.cameralist.home.line.adapter

import com.hikvision.hikconnect.cameralist.base.adapter.BaseLineChannelListAdapter
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup

import unnamed.DeviceCameraPair2
import unnamed.DeviceInfo2

class HomeLineChannelListAdapter : BaseLineChannelListAdapter() {

    override fun getChild(groupPosition: Int, childPosition: Int): Any? {
        val any = getGroup(groupPosition)
        return when (any) {
            is DeviceInfo2 -> {
                // The bounds check against getCameraListCount keeps the get inside the list; an
                // out-of-range index or a missing list gives null.
                if (getCameraList(any) != null && childPosition < getCameraListCount(any)) {
                    getCameraList(any)?.get(childPosition)?.let {
                        DeviceCameraPair2(any, it)
                    }
                } else null
            }
            else -> null
        }
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        val any = getGroup(groupPosition)
        return when (any) {
            is DeviceInfo2 -> {
                // The first matching case wins. For example, an IPC with 1 camera gives 0 rows and
                // with 4 cameras gives 4. A non-local device reporting supportChannelNum 1 gives 0
                // whatever its camera list holds.
                when {
                    DeviceModel.CLOUD_HOST == any.enumModel -> {
                        0
                    }
                    DeviceModelGroup.VIS.isBelong(any.enumModel)
                            && getCameraListCount(any) == 1 -> {
                        0
                    }
                    any.isIPCDevice && getCameraListCount(any) == 1 -> {
                        0
                    }
                    !any.isLocal && any.supportChannelNum <= 1 -> {
                        0
                    }
                    else -> {
                        getCameraListCount(any)
                    }
                }
            }
            else -> 0
        }
    }
}

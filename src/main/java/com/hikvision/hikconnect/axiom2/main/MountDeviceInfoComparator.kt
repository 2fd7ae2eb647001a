/*
 * Orders DeviceInfo items by ascending typeEnum number, so devices of one type sort together.
 */
package com.hikvision.hikconnect.axiom2.main

import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo

class MountDeviceInfoComparator : Comparator<DeviceInfo> {
    override fun compare(o1: DeviceInfo, o2: DeviceInfo): Int {
        return compareValues(o1.typeEnum.number, o2.typeEnum.number)
    }
}

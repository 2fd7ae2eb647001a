/*
 * Orders DeviceInfo items by ascending sequenceID using compareValues, which puts nulls first.
 */
package com.hikvision.hikconnect.axiom2.main

import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo

class LoadDeviceSequenceComparator : Comparator<DeviceInfo> {

    override fun compare(o1: DeviceInfo, o2: DeviceInfo): Int {
        return compareValues(o1.sequenceID, o2.sequenceID)
    }
}

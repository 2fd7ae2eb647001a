/*
 * Checks that a device's switch state comes from its channel 0 entry: channel 2 reports the
 * infrared light on, channel 0 reports it off, and getSwitchStatus must answer false.
 */
package com.ys.devicemgr.model

import com.ys.devicemgr.model.filter.DeviceSwitchType
import com.ys.devicemgr.model.filter.SwitchStatusInfo
import org.junit.Assert.assertEquals
import org.junit.Test

/** A device's own switches: those of its channel 0, whatever its other channels report. */
class DeviceInfoExtTest {

    @Test
    fun aRecordersSwitchIsItsChannelZeroOne() {
        val device = DeviceInfoExt(DeviceInfo().apply { deviceSerial = "N87654321"; channelNumber = 2 })
        device.switchStatusInfos.add(SwitchStatusInfo("N87654321", 2, DeviceSwitchType.INFRARED_LIGHT.value, true))
        device.switchStatusInfos.add(SwitchStatusInfo("N87654321", 0, DeviceSwitchType.INFRARED_LIGHT.value, false))
        assertEquals(false, device.getSwitchStatus(DeviceSwitchType.INFRARED_LIGHT))
    }
}

/*
 * Looks up IPlayerCommonApi through ARouter and checks that it converts a DeviceInfoEx and a
 * CameraInfoEx into the player's own parameters. The device with status 1 must come out online
 * with its serial intact, and the camera's channel 2 must carry over.
 */
package com.hikvision.hikconnect.hcplayer.init

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.ysplayer.api.arouter.api.IPlayerCommonApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HcPlayerInitTest {

    /** After the app starts, the player reads the app's cloud devices and cameras through the converters it was given. */
    @Test
    fun thePlayerConvertsTheAppsDevicesAndCameras() {
        val device = DeviceInfoEx().apply {
            setDeviceSerial("C12345678")
            setDeviceStatus(1)
        }
        val camera = CameraInfoEx().apply {
            setDeviceSerial("C12345678")
            setChannelNo(2)
        }
        val player = ARouter.getInstance().navigation(IPlayerCommonApi::class.java)

        // The !! on each conversion makes a null result fail the test instead of passing silently.
        val deviceParam = player.convertDevice(device)!!
        assertEquals("C12345678", deviceParam.deviceSerial)
        assertTrue(deviceParam.isOnline)
        assertEquals(2, player.convertCamera(camera)!!.channelNo)
    }
}

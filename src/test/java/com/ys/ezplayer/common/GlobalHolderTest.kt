package com.ys.ezplayer.common

import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GlobalHolderTest {

    /** The app's camera converts; an item of a class the player has no converter for is left out. */
    @Test
    fun aListItemWithoutAConverterIsLeftOut() {
        val camera = CameraInfoEx().apply {
            setDeviceSerial("C12345678")
            setChannelNo(1)
        }
        val cameras = GlobalHolder.convertCamera(listOf<Any>(camera, "not a camera"))!!
        assertEquals(listOf("C12345678-1"), cameras.map { "${it.deviceSerial}-${it.channelNo}" })
    }
}

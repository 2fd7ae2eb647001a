package com.ys.ezplayer.common

import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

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

    /** Windows play side by side: a play task that is still working does not hold up the next. */
    @Test
    fun aLongPlayTaskDoesNotHoldUpTheNext() {
        val secondRan = CountDownLatch(1)
        val first = GlobalHolder.playExecutor.submit(Callable { secondRan.await(5, TimeUnit.SECONDS) })
        GlobalHolder.playExecutor.execute { secondRan.countDown() }
        assertTrue(first.get(10, TimeUnit.SECONDS))
    }
}

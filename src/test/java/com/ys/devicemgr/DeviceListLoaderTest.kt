/*
 * Loads the device list through DeviceManager's list loader against a CloudServer started for each
 * test, with a listener that records either the list or the error. @Before points
 * ServerAddressManager at the server and registers the listener; @After unregisters it, clears
 * DeviceManager and stops the server, so no devices or listener carry over into the next test.
 */
package com.ys.devicemgr

import android.os.Looper
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.loader.DeviceListListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudServer
import unnamed.UserManager

/** The home tab's device list: the signed-in user's devices, loaded from the cloud. */
@RunWith(RobolectricTestRunner::class)
class DeviceListLoaderTest {
    private lateinit var cloud: CloudServer
    /**
     * Null until the loader reports; load() stops polling as soon as this or error is set.
     */
    private var loaded: List<DeviceInfoExt>? = null
    private var error: Exception? = null
    private val listener = object : DeviceListListener<DeviceInfoExt, CameraInfoExt> {
        override fun onLoadDevice(list: List<DeviceInfoExt>, isChange: Boolean) { loaded = list }
        override fun onLoadDeviceError(error: Exception) { this@DeviceListLoaderTest.error = error }
    }

    @Before
    fun startCloud() {
        cloud = CloudServer.start(0)
        ServerAddressManager.setServerAddress(cloud.address)
        DeviceManager.getListLoader().registerListener(listener)
    }

    @After
    fun stopCloud() {
        DeviceManager.getListLoader().unregisterListener(listener)
        DeviceManager.clear()
        cloud.stop()
    }

    /** The loader runs on a worker thread and tells its listeners on the main thread. */
    private fun load() {
        DeviceManager.getListLoader().restart()
        // At most 750 rounds of 20 ms, about 15 seconds, idling the main looper each round so the
        // listener callbacks posted there run.
        repeat(750) {
            if (loaded != null || error != null) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun loadsTheSignedInUsersDevicesWithTheirCameras() {
        // openSession's two ids go to updateSession in the order session id, refresh id.
        val ids = cloud.state.openSession(cloud.state.findAccount("demo"))
        UserManager.updateSession(ids[0], ids[1])
        load()
        assertEquals(listOf("C12345678", "N87654321", "V87654321", "K87654321", "Q12345678", "S87654321", "R12345678", "G87654321", "E20304050", "N12348765", "PX1234567", "CH1234567"), loaded!!.map { it.deviceSerial })
        // N87654321 is a recorder with two channels, loaded as channels 1 and 2.
        assertEquals(listOf(1, 2), DeviceManager.getCameraInfoIgnoreSignal("N87654321").map { it.channelNo })
    }

    @Test
    fun withoutASessionTheLoadFails() {
        // With both ids null, the load must end in a YSNetSDKException and no list.
        UserManager.updateSession(null, null)
        load()
        assertEquals(null, loaded)
        assertTrue(error is YSNetSDKException)
    }
}

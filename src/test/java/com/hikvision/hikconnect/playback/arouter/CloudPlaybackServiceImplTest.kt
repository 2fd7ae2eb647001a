/*
 * Signs in to the demo account on a local cloud server, loads its devices and asks the routed
 * cloud playback service where a camera's cloud records are. The answer is the camera's own serial
 * at first, and the recorder's serial once a saved status record names the recorder as the
 * camera's superior device.
 */
package com.hikvision.hikconnect.playback.arouter

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.sdk.arouter.CloudPlaybackService
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.model.filter.DeviceStatusInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.cloud.CloudServer
import unnamed.UserManager

@RunWith(RobolectricTestRunner::class)
class CloudPlaybackServiceImplTest {
    private val cloud = CloudServer.start(0)

    @After
    fun stopCloud() {
        // Clears the device cache so that the status record saved below doesn't reach later tests.
        DeviceManager.clear()
        cloud.stop()
    }

    /** A camera behind a recorder has its cloud records under the recorder's serial; others under their own. */
    @Test
    fun playbackAddressFollowsTheSuperiorDevice() {
        ServerAddressManager.setServerAddress(cloud.address)
        val ids = cloud.state.openSession(cloud.state.findAccount("demo"))
        UserManager.updateSession(ids[0], ids[1])
        DeviceManager.loadPage(0, 50, null)
        val service = ARouter.getInstance().build("/playback/cloud/service").navigation() as CloudPlaybackService

        assertEquals(Pair("C12345678", 1), service.getPlaybackAddress("C12345678", 1, 0))
        DeviceManager.saveStatusInfo(DeviceStatusInfo().apply {
            deviceSerial = "C12345678"
            superDeviceSerial = "N87654321"
        })
        // Same camera and channel as before, now answered with the superior serial, while channel
        // 1 is kept.
        assertEquals(Pair("N87654321", 1), service.getPlaybackAddress("C12345678", 1, 0))
    }
}

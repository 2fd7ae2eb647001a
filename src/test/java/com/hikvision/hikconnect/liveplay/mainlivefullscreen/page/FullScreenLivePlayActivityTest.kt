/*
 * Signs the demo account into a local cloud server, waits until the device list holds camera
 * C12345678, then opens the full-screen live page on channel 1 of that camera. It checks that the
 * page's first window carries the camera and that a tap on its play icon brings the window to
 * PLAYING. After each test, the device manager is cleared and the server is stopped.
 */
package com.hikvision.hikconnect.liveplay.mainlivefullscreen.page

import android.content.Intent
import android.os.Looper
import com.hikvision.hikconnect.playui.base.page.ScrollMainPlayLayout
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.playui.common.PlayStatus
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.ys.devicemgr.DeviceManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudServer
import unnamed.R
import unnamed.UserManager

/** The live page of one channel: it opens with the channel in its window, and a tap on play plays it. */
@RunWith(RobolectricTestRunner::class)
class FullScreenLivePlayActivityTest {
    /**
     * JUnit builds a new instance for each test method, so each test starts its own server here
     * and stops it in stop().
     */
    private val cloud = CloudServer.start(0)

    @After
    fun stop() {
        // The device manager is reached statically, so its devices outlive the test instance
        // unless they are cleared here.
        DeviceManager.clear()
        cloud.stop()
    }

    /**
     * Polls up to 500 times, running the main looper's queued work and sleeping 20 ms between
     * checks, so the wait lasts about 10 s at most. On timeout it returns without failing, and the
     * assertion that follows reports the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(500) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aChannelOpensAndPlays() {
        // The server address is set before the session and the list load, so that both use the
        // local server.
        ServerAddressManager.setServerAddress(cloud.address)
        val ids = cloud.state.openSession(cloud.state.findAccount("demo"))
        UserManager.updateSession(ids[0], ids[1])
        // Reloads the account's devices; the wait then holds until the camera's local() is
        // non-null, which the page needs when it opens.
        DeviceManager.getListLoader().restart()
        waitFor { DeviceManager.getDevice("C12345678").local() != null }

        // The ratio extra is 0.5625, which is 9 divided by 16.
        val intent = Intent(RuntimeEnvironment.getApplication(), FullScreenLivePlayActivity::class.java)
            .putExtra("com.hikvision.hikconnect.EXTRA_CAMERA_LIST", SimpleDeviceCameraPair("C12345678", 1))
            .putExtra("com.hikvision.hikconnect.EXTRA_RATIO", 0.5625f)
        val activity = Robolectric.buildActivity(FullScreenLivePlayActivity::class.java, intent).setup().get()
        // Runs the work posted during the create, start and resume callbacks before the views are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val window = activity.findViewById<ScrollMainPlayLayout>(R.id.play_layout).getChildAt(0) as PlayView
        assertEquals("C12345678", window.playSource?.deviceSerial)

        window.findViewById<android.view.View>(R.id.play_icon).performClick()
        // Playing starts asynchronously after the click, so the status is polled before it is
        // asserted.
        waitFor { window.playController?.playStatus == PlayStatus.PLAYING }
        assertEquals(PlayStatus.PLAYING, window.playController?.playStatus)
    }
}

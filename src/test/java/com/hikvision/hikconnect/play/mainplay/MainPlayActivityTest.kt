package com.hikvision.hikconnect.play.mainplay

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.playui.base.page.ScrollMainPlayLayout
import com.hikvision.hikconnect.playui.base.page.WindowMode
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.playui.common.PlayStatus
import com.hikvision.hikconnect.sdk.arouter.LivePlayService
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.ys.devicemgr.DeviceManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudServer
import unnamed.R
import unnamed.UserManager
import unnamed.ViewIdConstants
import java.time.Duration

/** Live view of a camera of the stand-in cloud's account, opened as the device list opens it. */
@RunWith(RobolectricTestRunner::class)
class MainPlayActivityTest {
    private lateinit var cloud: CloudServer

    @Before
    fun signIn() {
        cloud = CloudServer.start(0)
        ServerAddressManager.setServerAddress(cloud.address)
        val ids = cloud.state.openSession(cloud.state.findAccount("demo"))
        UserManager.updateSession(ids[0], ids[1])
        DeviceManager.getListLoader().restart()
        waitFor { DeviceManager.getDevice().isNotEmpty() }
    }

    @After
    fun signOut() {
        DeviceManager.clear()
        UserManager.updateSession(null, null)
        cloud.stop()
    }

    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(20)
        }
    }

    private fun windows(layout: ScrollMainPlayLayout): List<PlayView> =
        (0 until layout.childCount).mapNotNull { layout.getChildAt(it) as? PlayView }.filter { it.playSource != null }

    @Test
    fun aCameraOfTheListPlaysInOneWindow() {
        val list = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ARouter.getInstance().navigation(LivePlayService::class.java)
            .startLivePlayByPairs(list, listOf(SimpleDeviceCameraPair("C12345678", 1)), false)
        waitFor { shadowOf(list).peekNextStartedActivity() != null }
        val intent = shadowOf(list).nextStartedActivity
        assertEquals(MainPlayActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(MainPlayActivity::class.java, intent).setup().get()
        val layout = activity.findViewById<ScrollMainPlayLayout>(R.id.play_layout)
        waitFor { windows(layout).any { it.playController?.playStatus == PlayStatus.PLAYING } }
        val window = windows(layout).single()
        val device = window.playController!!.playDevice!!
        assertEquals("C12345678", device.deviceInfo.deviceSerial)
        assertEquals(1, device.cameraInfo.channelNo)
        assertEquals(PlayStatus.PLAYING, window.playController!!.playStatus)
        assertEquals(WindowMode.ONE, layout.layoutManager!!.windowMode)

        // The status page counts the window's traffic once a second while it plays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(activity.findViewById<TextView>(ViewIdConstants.rate_text).text.endsWith("k/s"))
    }
}

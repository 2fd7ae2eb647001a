package com.hikvision.hikconnect.playui.common

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.play.mainplay.MainPlayActivity
import com.hikvision.hikconnect.playui.base.page.PlayLayout
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.sdk.arouter.PlaybackService
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.DeviceManager
import hik.common.os.solarcamerawakeup.view.WakeUpDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import standin.device.DeviceServer
import unnamed.R
import java.time.Duration

/**
 * X7: a sleeping camera's playback in one window, opened as the camera list opens it, first asks it to wake in the
 * wake-up dialog: the camera is asked through the cloud until it answers (the dialog closes and the play goes on) or
 * the countdown ends (the dialog says so, and its close ends the play).
 */
@RunWith(RobolectricTestRunner::class)
class PlayWakeUpHandlerTest {
    private lateinit var session: SignedIn
    private lateinit var window: PlayView

    @Before
    fun setUp() {
        session = SignedIn()
        session.cloud.state.findAccount("demo").devices.first { it.deviceSerial == "C12345678" }.supportExt = "{\"58\":1}"
        DeviceManager.getListLoader().restart()
        waitFor { (DeviceManager.getDevice("C12345678").local() as DeviceInfoExt).isNeedCheckWakeUp }
    }

    @After
    fun tearDown() = session.signOut()

    private fun find(fragments: FragmentManager): WakeUpDialog? =
        fragments.findFragmentByTag("WakeUpDialog") as WakeUpDialog?
            ?: fragments.fragments.firstNotNullOfOrNull { f: Fragment -> if (f.isAdded) find(f.childFragmentManager) else null }

    private fun openPlayback(): () -> WakeUpDialog? {
        val list = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val camera = (DeviceManager.getDevice("C12345678").local() as DeviceInfoExt).getCameraInfoExt(1) as CameraInfoExt
        ARouter.getInstance().navigation(PlaybackService::class.java).openPlaybackList(list,
            System.currentTimeMillis() - 300_000L, listOf(camera.cameraInfoEx), 1)
        waitFor { shadowOf(list).peekNextStartedActivity() != null }
        val page = Robolectric.buildActivity(MainPlayActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        val layout = page.findViewById<PlayLayout>(R.id.play_layout)
        val windows = { (0 until layout.childCount).mapNotNull { layout.getChildAt(it) as? PlayView }.filter { it.playSource != null } }
        waitFor { windows().isNotEmpty() }
        window = windows().single()
        val dialog = { find(page.supportFragmentManager) }
        waitFor { dialog()?.view != null }
        assertNotNull(dialog()?.view)
        return dialog
    }

    @Test
    fun aCameraThatAnswersWakesAndItsPlaybackPlays() {
        val camera = DeviceServer.start("C12345678", 0)
        session.cloud.state.connectDevice("C12345678", "http://${camera.host}:${camera.port}")
        try {
            val dialog = openPlayback()
            waitFor { window.playController?.playStatus == PlayStatus.PLAYING }

            assertEquals(PlayStatus.PLAYING, window.playController?.playStatus)
            assertNull(dialog())
        } finally {
            camera.stop()
        }
    }

    @Test
    fun aCameraThatStaysAsleepFailsWhenTheCountdownEnds() {
        val dialog = openPlayback()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(35))
        val view = dialog()!!.requireView()

        assertEquals(window.context.getString(R.string.kOSCVGWakeupFailed), view.findViewById<TextView>(R.id.tv_failed_top_tip).text.toString())
        view.findViewById<View>(R.id.btn_close).performClick()
        waitFor { dialog() == null }
        assertNull(dialog())
    }
}

/*
 * Opens the older full-screen live page with one camera pair and a ratio of 0.5625, which is
 * 1080/1920, within a signed-in session. The test waits for the play window, taps its play icon
 * and waits until the window is playing. It then taps the screen button, which must both finish
 * the activity and leave the window's controller stopped.
 */
package com.hikvision.hikconnect.liveplay.fullscreen.page

import android.content.Intent
import android.view.View
import com.hikvision.hikconnect.playui.base.page.PlayLayout
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.playui.common.PlayStatus
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import unnamed.R

/**
 * The older full-screen live page, opened with a channel and a ratio as the live page's full-screen
 * button opens its successor: the channel plays, and the screen button stops it and closes the page.
 */
@RunWith(RobolectricTestRunner::class)
class FullscreenLivePlayActivityTest {
    private lateinit var session: SignedIn

    @Before
    fun signIn() {
        session = SignedIn()
    }

    @After
    fun signOut() = session.signOut()

    @Test
    fun aChannelPlaysUntilTheScreenButtonClosesThePage() {
        val intent = Intent(RuntimeEnvironment.getApplication(), FullscreenLivePlayActivity::class.java)
            .putExtra("com.hikvision.hikconnect.EXTRA_CAMERA_LIST", SimpleDeviceCameraPair("C12345678", 1))
            .putExtra("com.hikvision.hikconnect.EXTRA_RATIO", 0.5625f)
        val activity = Robolectric.buildActivity(FullscreenLivePlayActivity::class.java, intent).setup().get()
        // A lambda, so each call finds the layout's first child again as it is now.
        val window = { activity.findViewById<PlayLayout>(R.id.play_layout).getChildAt(0) as? PlayView }
        waitFor { window() != null }
        assertEquals("C12345678", window()?.playSource?.deviceSerial)
        window()!!.findViewById<View>(R.id.play_icon).performClick()
        waitFor { window()?.playController?.playStatus == PlayStatus.PLAYING }
        assertEquals(PlayStatus.PLAYING, window()?.playController?.playStatus)

        // The window is held before the click, so the stop is checked on the same window that
        // played.
        val playing = window()!!
        activity.findViewById<View>(R.id.screen_button).performClick()
        assertTrue(activity.isFinishing)
        // Checked right after the click, with no wait, so the stop must happen within the click
        // itself.
        assertEquals(PlayStatus.STOP, playing.playController?.playStatus)
    }
}

/*
 * Checks that RemotePlayBackActivity, started with only a camera list extra, plays that camera
 * through a PlaybackSource. It also checks that RemotePlaybackRunnable restarts the window after
 * the window has been stopped. The window is found by scanning ScrollMainPlayLayout's children for
 * the single PlayView that has a play source. Play states change asynchronously, so each check
 * polls with waitFor.
 */
package com.hikvision.hikconnect.oldplayback

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.hikvision.hikconnect.playui.base.page.ScrollMainPlayLayout
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.playui.common.PlayStatus
import com.hikvision.hikconnect.playui.common.source.PlaybackSource
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import unnamed.R
import unnamed.RemotePlaybackRunnable

/** The older playback activity's name: the main play page in playback mode. */
@RunWith(RobolectricTestRunner::class)
class RemotePlayBackActivityTest {
    /**
     * Initialised as the test instance is built, so the session exists before the activity starts;
     * signOut closes it after the test.
     */
    private val session = SignedIn()

    @After
    fun signOut() = session.signOut()

    /** Opened with a channel and no mode, it plays the channel's records; a stopped window plays again when it shows. */
    @Test
    fun itPlaysTheChannelsRecordsAndRestartsAStoppedWindow() {
        // Only the camera list extra is set and no mode extra is given, so the activity's
        // behaviour without a mode is what gets checked.
        val intent = Intent(RuntimeEnvironment.getApplication(), RemotePlayBackActivity::class.java)
            .putParcelableArrayListExtra("com.hikvision.hikconnect.EXTRA_CAMERA_LIST", arrayListOf(SimpleDeviceCameraPair("C12345678", 1)))
        val activity = Robolectric.buildActivity(RemotePlayBackActivity::class.java, intent).setup().get()
        val layout = activity.findViewById<ScrollMainPlayLayout>(R.id.play_layout)
        // Re-evaluated on each call; singleOrNull yields null while no window, or more than one,
        // has a source, so the first wait keeps polling.
        val window = { (0 until layout.childCount).mapNotNull { layout.getChildAt(it) as? PlayView }.singleOrNull { it.playSource != null } }
        waitFor { window()?.playController?.playStatus == PlayStatus.PLAYING }
        assertTrue(window()!!.playSource is PlaybackSource)

        // Stopping first and waiting for STOP ensures that the later PLAYING comes from the
        // runnable, not from the activity's own start.
        window()!!.playController!!.stopPlay()
        waitFor { window()!!.playController!!.playStatus == PlayStatus.STOP }
        RemotePlaybackRunnable(activity).run()
        waitFor { window()!!.playController!!.playStatus == PlayStatus.PLAYING }
        assertEquals(PlayStatus.PLAYING, window()!!.playController!!.playStatus)
    }
}

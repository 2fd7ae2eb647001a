/*
 * Runs a PIR alarm's clip through the message-detail playback. The signed-in session's cloud holds
 * a 4096-byte clip for alarm A2, and PirPlaybackInMsgDetailActivity is started for an AlarmLogInfo
 * whose picture URL points at that clip. The test then finds the activity's PirPlaybackFragment by
 * its tag "PirPlayback". Playback starts only after the surface callbacks are fired by hand, and
 * the download icon turning visible marks the end of loading. The cached .mp4 is then compared
 * byte for byte with the clip, and saving it must show the success toast.
 */
package com.hikvision.hikconnect.msg.utils.video

import android.app.Activity
import android.view.SurfaceView
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfo
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import unnamed.R
import java.io.File

/** The clip of a PIR alarm, as its message detail opens it: fetched from the cloud, played, then saved. */
@RunWith(RobolectricTestRunner::class)
class PirPlaybackFragmentTest {
    /**
     * Recreated in signIn and closed in signOut, so each test gets its own session and cloud
     * state.
     */
    private lateinit var session: SignedIn

    @Before
    fun signIn() {
        session = SignedIn()
    }

    @After
    fun signOut() = session.signOut()

    @Test
    fun theAlarmsClipIsFetchedPlayedAndSaved() {
        // The bytes cycle through 0 to 250, so a copy shifted by some offset does not compare
        // equal in the later assertArrayEquals.
        val clip = ByteArray(4096) { (it % 251).toByte() }
        session.cloud.state.findAlarm("A2").clip = clip
        val alarm = AlarmLogInfo().apply {
            alarmLogId = "A2"
            deviceSerial = "C12345678"
            alarmStartTime = "2026-12-15 10:00:00"
            // Points the clip URL at the session's own cloud; trimEnd avoids a double slash
            // whether or not the address ends with one.
            alarmPicUrl = session.cloud.address.trimEnd('/') + "/v3/alarms/A2/clip"
            customerType = """{"isVedio":"2"}"""
        }
        val app = RuntimeEnvironment.getApplication()
        // The message detail that shows the alarm opens its clip.
        val detail = Robolectric.buildActivity(Activity::class.java).setup().get()
        PirPlaybackInMsgDetailActivity.start(detail, alarm)
        val page = Robolectric.buildActivity(PirPlaybackInMsgDetailActivity::class.java, SignedIn.nextStarted())
            .setup().get() as FragmentActivity
        val dialog = page.supportFragmentManager.findFragmentByTag("PirPlayback") as PirPlaybackFragment
        val download = { dialog.requireView().findViewById<View>(R.id.iv_pir_play_fragment_download) }
        // The dialog's view exists only after the page finishes creating it, so the test waits
        // before looking up views inside it.
        waitFor { dialog.view != null }
        // The system creates the dialog's surface, which starts the playback.
        val surface = dialog.requireView().findViewById<SurfaceView>(R.id.surface_view)
        val holder = shadowOf(surface).fakeSurfaceHolder
        // Robolectric creates no real surface, so each registered callback is told directly;
        // iterating a copied list keeps the loop stable if a callback changes the set.
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        waitFor { download().visibility == View.VISIBLE }

        // single() fails if no cached file, or more than one, starts with the alarm id and serial
        // and ends in .mp4.
        val cached = File(dialog.cacheDirPath).listFiles()!!.single { it.name.startsWith("A2_C12345678_") && it.name.endsWith(".mp4") }
        assertArrayEquals(clip, cached.readBytes())
        download().performClick()
        assertEquals(app.getString(R.string.kSaveSucess), ShadowToast.getTextOfLatestToast())
    }
}

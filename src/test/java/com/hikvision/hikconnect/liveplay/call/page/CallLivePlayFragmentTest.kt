/*
 * Hosts the call fragment in a bare FragmentActivity within a signed-in session. Robolectric's
 * media player is first told how long the ringtone plays. The fragment gets the device, channel
 * and caller info a push would carry, and the test waits for its window to play and checks that
 * the phone vibrates. It then posts call-end DeviceEvents with type 2 and checks that only the
 * event for the same device serial finishes the activity and shows the call-ended toast.
 */
package com.hikvision.hikconnect.liveplay.call.page

import android.content.Context
import android.os.Bundle
import android.os.Vibrator
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.hikvision.hikconnect.playui.base.page.PlayLayout
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.playui.common.PlayStatus
import com.hikvision.hikconnect.sdk.pre.model.device.doorbell.CallerInfo
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import unnamed.DeviceEvent
import unnamed.R

/**
 * The call page, given a door station's call as the push handler gives one (the extras of
 * /liveplay/ring): the caller's channel plays and the phone rings until the call ends.
 */
@RunWith(RobolectricTestRunner::class)
class CallLivePlayFragmentTest {
    private lateinit var session: SignedIn

    @Before
    fun signIn() {
        session = SignedIn()
        // The ringtone is the app's own sound file; Robolectric's media player is told how long it plays.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(1000, 0) }
    }

    @After
    fun signOut() = session.signOut()

    @Test
    fun aCallPlaysTheCallerAndRingsUntilItEnds() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Built by name from this test's package through its no-argument constructor; this throws
        // if that class or constructor does not exist.
        val page = Class.forName(javaClass.`package`!!.name + ".CallLivePlayFragment").getDeclaredConstructor().newInstance() as Fragment
        page.arguments = Bundle().apply {
            putString("com.hikvision.hikconnect.EXTRA_DEVICE_ID", "C12345678")
            putInt("com.hikvision.hikconnect.EXTRA_CHANNEL_NO", 1)
            putSerializable("com.hikvision.hikconnect.EXTRA_CALLER_INFO", CallerInfo().apply { devType = 10; callId = "K1" })
        }
        // commitNow adds the fragment synchronously, so its views exist for the lookups below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // A lambda, so each call looks again; as? yields null until the layout's first child is a
        // PlayView.
        val window = { activity.findViewById<PlayLayout>(R.id.play_layout).getChildAt(0) as? PlayView }
        waitFor { window()?.playController?.playStatus == PlayStatus.PLAYING }
        assertEquals("C12345678", window()?.playSource?.deviceSerial)
        assertEquals(PlayStatus.PLAYING, window()?.playController?.playStatus)
        // Reads the shadow of the application's vibrator to see whether the ring is vibrating.
        val vibrator = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        assertTrue(vibrator.isVibrating)

        // The end of another device's call leaves the page; this one's closes it.
        EventBus.getDefault().post(DeviceEvent(2, "C99999999"))
        // Asserting right after post relies on the subscriber handling the event before post
        // returns.
        assertFalse(activity.isFinishing)
        EventBus.getDefault().post(DeviceEvent(2, "C12345678"))
        assertTrue(activity.isFinishing)
        // The toast text must equal the app's call-ended string resource.
        assertEquals(activity.getString(R.string.video_intercom_call_ended), ShadowToast.getTextOfLatestToast())
    }
}

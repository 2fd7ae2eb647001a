/*
 * Drives the door station's full-screen live page under Robolectric against a signed-in cloud
 * session. signIn adds a door station to the demo account and waits until DeviceManager's reloaded
 * list holds it, so it must run before any page is opened. open() starts the page with a camera
 * pair and ratio extra, then waits until the first PlayView in the play layout reports PLAYING for
 * that serial. The tests then check the door buttons, and signOut ends the session after each
 * test.
 */
package com.hikvision.hikconnect.liveplay.visfullscreen.page

import android.content.Intent
import android.view.View
import com.hikvision.hikconnect.playui.base.page.PlayLayout
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.playui.common.PlayStatus
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.ys.devicemgr.DeviceManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import standin.cloud.CloudState
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import unnamed.R

/**
 * A door station's full-screen live page, opened with the extras the door station's live page
 * gives it: its window plays, and its door button unlocks the door through the cloud.
 */
@RunWith(RobolectricTestRunner::class)
class VisFullscreenPlayActivityTest {
    /**
     * Created fresh for each test in signIn and closed in signOut. Its cloud state is also used by
     * background work, so every read or write of that state here is done inside
     * synchronized(session.cloud.state).
     */
    private lateinit var session: SignedIn
    /**
     * The device record added to the cloud state. The unlock test reads its doors map to see
     * whether the cloud received the unlock.
     */
    private lateinit var doorStation: CloudState.Device

    @Before
    fun signIn() {
        session = SignedIn()
        // The state is locked while the device is added and its supportExt set, so another thread
        // reading it never sees the device without that capability.
        synchronized(session.cloud.state) {
            // A door station that reports unlocking (capability 84).
            doorStation = session.cloud.state.addDevice(session.cloud.state.findAccount("demo"), "V11223344", "Door station", "DS-KV8113", "VIS", 1)
            doorStation.supportExt = "{\"84\":1}"
        }
        // Restarts the list loader so DeviceManager fetches the account's devices again and picks
        // up the door station just added. The wait below depends on that reload.
        DeviceManager.getListLoader().restart()
        waitFor { DeviceManager.getDevice().any { it.deviceSerial == "V11223344" } }
    }

    @After
    fun signOut() = session.signOut()

    /**
     * Returns the page only once its window plays this serial's channel 1. The asserts repeat the
     * waited conditions, so a wait that gave up fails here with the actual value.
     */
    private fun open(serial: String): VisFullscreenPlayActivity {
        // 1920 / 1080f is a Float division, about 1.78, sent as the ratio extra.
        val intent = Intent(RuntimeEnvironment.getApplication(), VisFullscreenPlayActivity::class.java)
            .putExtra("com.hikvision.hikconnect.EXTRA_CAMERA_LIST", SimpleDeviceCameraPair(serial, 1))
            .putExtra("com.hikvision.hikconnect.EXTRA_RATIO", 1920 / 1080f)
        val activity = Robolectric.buildActivity(VisFullscreenPlayActivity::class.java, intent).setup().get()
        // This is a lambda, not a stored view. The play view may be added after setup, so each
        // call looks up the layout's first child again and yields null until that child is a
        // PlayView.
        val window = { activity.findViewById<PlayLayout>(R.id.play_layout).getChildAt(0) as? PlayView }
        waitFor { window()?.playController?.playStatus == PlayStatus.PLAYING }
        assertEquals(serial, window()?.playSource?.deviceSerial)
        assertEquals(PlayStatus.PLAYING, window()?.playController?.playStatus)
        return activity
    }

    @Test
    fun theDoorButtonUnlocksTheDoor() {
        val activity = open("V11223344")
        // The button's visibility may change after setup, so it is polled before it is asserted.
        waitFor { activity.findViewById<View>(R.id.vis_full_door1_btn)?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.vis_full_door1_btn).visibility)
        // Only the first door button is expected for this device.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.vis_full_door2_btn).visibility)

        activity.findViewById<View>(R.id.vis_full_door1_btn).performClick()
        // A toast marks the end of the unlock request, so the door state is read only after it
        // appears.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        // The state is read under the same lock that signIn used when it added the device.
        assertEquals("open", synchronized(session.cloud.state) { doorStation.doors["1:0"] })
        assertEquals(activity.getString(R.string.video_intercom_unlocked), ShadowToast.getTextOfLatestToast())
    }

    /** A device that can't unlock shows no door button. */
    @Test
    fun aCameraHasNoDoorButton() {
        // C12345678 is not added in signIn. It is expected to exist already in the demo account,
        // so open() can still reach PLAYING.
        val activity = open("C12345678")
        // The test waits for the view to exist rather than to be visible, because a GONE view is
        // still in the layout.
        waitFor { activity.findViewById<View>(R.id.vis_full_door1_btn) != null }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.vis_full_door1_btn).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.vis_full_door2_btn).visibility)
    }
}

/*
 * Drives the two motion-detection sheets that DeviceSettingService opens, against a DeviceServer
 * that the signed-in session's cloud maps the serial to. signIn gives the device level 40 and
 * target "human" before each test. Each test can then check that saving one value left the other
 * as it was. shownSheet waits until a fragment of the requested type is attached and then returns
 * it, so sheets are found by type rather than by tag. The retry test first points the serial at an
 * unreachable port, then points it back at the device before pressing retry.
 */
package com.hikvision.hikconnect.devicesetting.sensitivity

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.devicesetting.model.SensitivyType
import com.hikvision.hikconnect.sdk.arouter.DeviceSettingService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import standin.device.DeviceServer
import unnamed.MotionDetectTargetDialog
import unnamed.R
import unnamed.ScaleProgressListener
import unnamed.SensitivityModifyDialog

/**
 * D8: the motion detection sensitivity and target sheets that the settings service opens read
 * the camera's setting and write it back, each keeping the other value as the camera has it.
 */
@RunWith(RobolectricTestRunner::class)
class MotionDetectionDialogsTest {
    private lateinit var session: SignedIn
    private lateinit var camera: DeviceServer
    private lateinit var page: FragmentActivity

    @Before
    fun signIn() {
        session = SignedIn()
        // Port 0 lets the server pick a free port; the next line reads host and port back from the
        // server.
        camera = DeviceServer.start("C12345678", 0)
        session.cloud.state.connectDevice("C12345678", "http://${camera.host}:${camera.port}")
        // These are the values the assertions compare against: 40 must survive a target change,
        // and "human" must survive a sensitivity change.
        camera.sensitivityLevel = 40
        camera.target = "human"
        // An empty FragmentActivity, driven through its lifecycle by setup, only hosts the sheets.
        page = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @After
    fun signOut() {
        camera.stop()
        session.signOut()
    }

    /**
     * The reified T lets the `is T` checks run at runtime. Waiting first keeps first from throwing
     * NoSuchElementException while the sheet is still being added.
     */
    private inline fun <reified T> shownSheet(): T {
        waitFor { page.supportFragmentManager.fragments.any { it is T } }
        return page.supportFragmentManager.fragments.first { it is T } as T
    }

    @Test
    fun theSensitivityReadFromTheCameraIsChangedOnIt() {
        var picked: Int? = null
        ARouter.getInstance().navigation(DeviceSettingService::class.java)
            .queryDeviceSpeed(page, "C12345678", SensitivyType.IPC.type, true) { picked = it }
        val sheet = shownSheet<SensitivityModifyDialog>()
        // The sheet reads the level from the device asynchronously, so the value is polled before
        // it is asserted.
        waitFor { sheet.currentSensitivity == 40 }
        assertEquals(40, sheet.currentSensitivity)

        // Feeds 70 as if the scale had been dragged. The save button's click then writes 70 to the
        // device and passes it to the callback.
        ScaleProgressListener(sheet).onCurrentNumChanged(70)
        sheet.dialogView.findViewById<View>(R.id.sensitivity_buttom).performClick()
        waitFor { picked != null }
        assertEquals(70, picked)
        assertEquals(70, camera.sensitivityLevel)
        assertEquals("human", camera.target)
    }

    @Test
    fun aTargetPickedIsSavedOnTheCameraWithItsSensitivity() {
        var saved: String? = null
        ARouter.getInstance().navigation(DeviceSettingService::class.java)
            .queryDeviceTimeZone(page, "C12345678", "", false) { saved = it }
        val sheet = shownSheet<MotionDetectTargetDialog>()
        val options = sheet.dialogView.findViewById<View>(R.id.load_normal_layout)
        waitFor { options.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, sheet.dialogView.findViewById<View>(R.id.motion_detect_people_hook).visibility)

        sheet.dialogView.findViewById<View>(R.id.detect_car_layout).performClick()
        waitFor { saved != null }
        assertEquals("vehicle", saved)
        assertEquals("vehicle", camera.target)
        assertEquals(40, camera.sensitivityLevel)
    }

    @Test
    fun aReadThatFailsOffersARetryThatReadsAgain() {
        // Nothing listens on loopback port 1, so the first read fails and the sheet hides its save
        // row in favour of the retry row.
        session.cloud.state.connectDevice("C12345678", "http://127.0.0.1:1")
        ARouter.getInstance().navigation(DeviceSettingService::class.java)
            .queryDeviceSpeed(page, "C12345678", SensitivyType.IPC.type, true) { }
        val sheet = shownSheet<SensitivityModifyDialog>()
        val save = sheet.dialogView.findViewById<View>(R.id.sensitivity_buttom_layout)
        waitFor { save.visibility == View.INVISIBLE }
        assertEquals(View.VISIBLE, sheet.dialogView.findViewById<View>(R.id.retry_layout).visibility)

        // Rerouting before the retry click means only the retry's read can reach the device, which
        // yields 40.
        session.cloud.state.connectDevice("C12345678", "http://${camera.host}:${camera.port}")
        sheet.dialogView.findViewById<View>(R.id.retry_iv).performClick()
        waitFor { save.visibility == View.VISIBLE }
        assertEquals(40, sheet.currentSensitivity)
    }
}

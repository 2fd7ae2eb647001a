/*
 * Robolectric tests that open the motion detection grid page through the settings service and
 * check that it reads and saves the camera's cells. One test goes over ISAPI to a local device
 * server; the other keeps the grid as a base64 mask in the cloud's config. Setup signs in, starts
 * the device server for C12345678 and connects it in the cloud before any page opens. Every check
 * of a saved value first waits for the save, which is asynchronous.
 */
package com.hikvision.hikconnect.devicesetting.detection

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.library.view.AutoFlowLayout
import com.hikvision.hikconnect.sdk.arouter.DeviceSettingService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import standin.device.DeviceServer
import unnamed.R
import java.util.Base64

/** The motion detection grid, opened as the settings service opens it, read from and saved to the camera. */
@RunWith(RobolectricTestRunner::class)
class IPCMotionDetectionActivityTest {
    private lateinit var session: SignedIn
    private lateinit var camera: DeviceServer

    @Before
    fun setUp() {
        session = SignedIn()
        camera = DeviceServer.start("C12345678", 0)
        session.cloud.state.connectDevice("C12345678", "http://${camera.host}:${camera.port}")
    }

    @After
    fun tearDown() {
        camera.stop()
        session.signOut()
    }

    @Test
    fun theGridShowsTheCamerasCellsAndSavesATappedOne() {
        camera.motionGrid[0] = 1
        // True forces the ISAPI path, so the cells come from the device server's motionGrid set
        // above.
        val (page, grid) = open(true)
        assertEquals(listOf(1, 0), grid.data.take(2))

        tapSecondCell(grid)
        page.findViewById<android.view.View>(R.id.save_tv).performClick()
        waitFor { camera.motionGrid[1].toInt() == 1 }
        // Cell 0 keeps the camera's 1, cell 1 gains the tap, and cell 2 stays 0, so the save sends
        // the whole grid rather than one cell.
        assertEquals(listOf(1, 1, 0), camera.motionGrid.take(3).map { it.toInt() })
    }

    @Test
    fun aCameraWithoutIsapiKeepsItsGridInTheCloud() {
        // the Front door reports no ISAPI: its grid is one 32-bit mask a row, its first cell checked
        val frontDoor = session.cloud.state.findAccount("demo").devices.first { it.deviceSerial == "C12345678" }
        // Byte 3 set to 1 is what the page reads as the first cell: the next assertion expects the
        // grid to start 1, 0.
        frontDoor.configs["1:motionDetectArea"] = Base64.getEncoder().encodeToString(ByteArray(72).also { it[3] = 1 })
        val (page, grid) = open(false)
        assertEquals(listOf(1, 0), grid.data.take(2))

        tapSecondCell(grid)
        page.findViewById<android.view.View>(R.id.save_tv).performClick()
        // After the tap, byte 3 goes from 1 to 3, so the second cell is the next bit up in the
        // same byte.
        waitFor { Base64.getMimeDecoder().decode(frontDoor.configs["1:motionDetectArea"])[3].toInt() == 3 }
        // The first five bytes show that only byte 3 changed, and the size shows the saved mask is
        // still 72 bytes long.
        assertEquals(listOf(0, 0, 0, 3, 0, 72), Base64.getMimeDecoder().decode(frontDoor.configs["1:motionDetectArea"]).map { it.toInt() }.let { it.take(5) + it.size })
    }

    /** The page as the settings service opens it, its tip closed and its first cell read. */
    private fun open(forceIsapi: Boolean): Pair<IPCMotionDetectionActivity, AutoFlowLayout> {
        val settings = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ARouter.getInstance().navigation(DeviceSettingService::class.java)
            .queryDeviceStatus(settings, "C12345678", forceIsapi, false, 0, null)
        val page = Robolectric.buildActivity(IPCMotionDetectionActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        // The tip dialog is closed only if it is showing; the safe calls skip this when there is
        // none.
        ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.know_tv)?.performClick()
        val grid = page.findViewById<AutoFlowLayout>(R.id.auto_flow_layout)
        // Both tests set the first cell to 1, so seeing it means the asynchronous read has reached
        // the grid.
        waitFor { grid.data.firstOrNull() == 1 }
        return page to grid
    }

    /** A tap on the second cell of the first row checks it. */
    private fun tapSecondCell(grid: AutoFlowLayout) {
        // The point is the middle of the second column; for example, a 200 px grid with 20 columns
        // gives x = 15.
        val x = 1.5f * grid.width / DeviceServer.COLUMNS
        val y = 0.5f * grid.height / DeviceServer.ROWS
        val now = SystemClock.uptimeMillis()
        // The down and up events share one timestamp and one point, so the grid gets a tap, not a
        // drag.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0))
    }
}

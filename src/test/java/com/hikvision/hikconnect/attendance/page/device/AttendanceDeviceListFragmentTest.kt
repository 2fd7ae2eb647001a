package com.hikvision.hikconnect.attendance.page.device

import android.app.AlertDialog
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshScrollView
import com.hikvision.hikconnect.attendance.liveplay.entrance.page.EntLivePlayActivity
import com.hikvision.hikconnect.attendance.liveplay.entrance.page.EntLivePlayFragment
import com.hikvision.hikconnect.main.MainTabActivity
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.playui.common.ComponentKey
import com.hikvision.hikconnect.playui.common.PlayStatus
import com.hikvision.hikconnect.playui.common.source.LivePlaySource
import unnamed.AppPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import standin.cloud.CloudState
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import unnamed.PictureCaptureHandler
import unnamed.R
import unnamed.RecordController
import java.io.File

/** The attendance system's devices, opened from the service tab's attendance entry, signed in against the stand-in cloud. */
@RunWith(RobolectricTestRunner::class)
class AttendanceDeviceListFragmentTest {
    private lateinit var session: SignedIn
    /** The demo account's attendance device, which the user may watch. */
    private val door: CloudState.AttendanceDevice get() = session.cloud.state.findAccount("demo").attendanceDevices.single()

    @Before
    fun signIn() {
        session = SignedIn()
        AppPreferences.loginMode.set(1)
    }

    @After
    fun signOut() = session.signOut()

    private var terms: AlertDialog? = null

    /** The service tab's attendance entry opens the list; the device's row, once its door's state is known, is returned. */
    private fun openList(): Pair<AttendanceDeviceListActivity, View> {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, MainTabActivity::class.java).putExtra(MainTabActivity.EXTRA_TAB_TYPE, 1)
        val root = Robolectric.buildActivity(MainTabActivity::class.java, intent).setup().get().window.decorView
        // The entry works once the attendance system has answered for the user while the page shows: the
        // user pulls the page down until it has.
        val pull = root.findViewById<PullToRefreshScrollView>(R.id.pull_sv_convergence)
        waitFor {
            if (!pull.isRefreshing) pull.setRefreshing(true)
            root.findViewById<View>(R.id.card_cloud_attendance_function)?.hasOnClickListeners() == true
        }
        assertTrue("the attendance entry has no listener", root.findViewById<View>(R.id.card_cloud_attendance_function).hasOnClickListeners())
        root.findViewById<View>(R.id.card_cloud_attendance_function).performClick()
        // The first time, the user agrees to the attendance privacy terms.
        waitFor { terms = ShadowAlertDialog.getLatestAlertDialog(); terms?.isShowing == true }
        terms!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val started = SignedIn.nextStarted()
        assertEquals(AttendanceDeviceListActivity::class.java.name, started.component?.className)

        val page = Robolectric.buildActivity(AttendanceDeviceListActivity::class.java, started).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.attendance_device_list)
        var row: View? = null
        waitFor {
            list.measure(0, 0)
            list.layout(0, 0, 1000, 2000)
            row = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull {
                    it.findViewById<View>(R.id.attendance_door_button)?.visibility == View.VISIBLE &&
                        it.findViewById<TextView>(R.id.attendance_device_state).text.contains(" · ")
                }
            row != null
        }
        return page to row!!
    }

    /** The entry lists the attendance devices; a closed door's button, once confirmed, opens the door and the row says so. */
    @Test
    fun theAttendanceEntryListsTheDevicesAndOpensADoor() {
        val (page, row) = openList()
        val list = page.findViewById<RecyclerView>(R.id.attendance_device_list)
        assertEquals("Staff entrance", row.findViewById<TextView>(R.id.attendance_device_name).text.toString())
        assertTrue(row.findViewById<TextView>(R.id.attendance_device_state).text.endsWith(page.getString(R.string.attendance_door_closed)))

        row.findViewById<View>(R.id.attendance_door_button).performClick()
        var confirm: AlertDialog? = null
        waitFor { confirm = ShadowAlertDialog.getLatestAlertDialog(); confirm !== terms && confirm?.isShowing == true }
        confirm!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { ShadowToast.shownToastCount() > 0 }
        assertTrue(door.doorOpen)
        assertEquals(page.getString(R.string.opendoor_success), ShadowToast.getTextOfLatestToast())
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        assertTrue(list.getChildAt(0).findViewById<TextView>(R.id.attendance_device_state).text.endsWith(page.getString(R.string.attendance_door_open)))
    }

    /**
     * A tap on a device the attendance system lets the user watch opens its live view on the device's channel, playing;
     * the operate bar over the window captures a picture and records the window until tapped again.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aTapOnADeviceOpensItsLiveViewWhoseBarCapturesAndRecords() {
        val (_, row) = openList()
        row.performClick()
        val started = SignedIn.nextStarted()
        assertEquals(EntLivePlayActivity::class.java.name, started.component?.className)
        val live = Robolectric.buildActivity(EntLivePlayActivity::class.java, started).setup().resume().get()
        val fragment = live.supportFragmentManager.fragments.filterIsInstance<EntLivePlayFragment>().first()
        val source = fragment.playSources.single() as LivePlaySource
        assertEquals("E87654321", source.playInfo?.deviceInfoEx?.deviceSerial)
        assertEquals(1, source.playInfo?.cameraInfo?.channelNo)

        val window = fragment.getPlayLayout()!!.getChildAt(0) as PlayView
        waitFor { live.findViewById<View>(R.id.capture_btn)?.visibility == View.VISIBLE }
        assertEquals(PlayStatus.PLAYING, window.playController?.playStatus)
        // A phone with its shared storage mounted and room left on it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 100_000, 100_000)
        val capture = window.playController!!.getController<PictureCaptureHandler>(ComponentKey.CAPTURE)!!
        live.findViewById<View>(R.id.capture_btn).performClick()
        waitFor { capture.captureFilePath != null }
        assertTrue(File(capture.captureFilePath!!).length() > 0)

        val recorder = window.playController!!.getController<RecordController>(ComponentKey.RECORD)!!
        live.findViewById<View>(R.id.record_button_layout).performClick()
        waitFor { recorder.recording }
        assertEquals(View.VISIBLE, live.findViewById<View>(R.id.recording_btn).visibility)
        live.findViewById<View>(R.id.record_button_layout).performClick()
        waitFor { !recorder.recording && File(recorder.recordFilePath!!).length() > 0 }
        assertTrue(File(recorder.recordFilePath!!).length() > 0)
        assertEquals(View.VISIBLE, live.findViewById<View>(R.id.record_btn).visibility)
    }
}

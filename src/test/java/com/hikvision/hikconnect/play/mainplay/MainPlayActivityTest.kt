package com.hikvision.hikconnect.play.mainplay

import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.playui.base.page.ScrollMainPlayLayout
import com.hikvision.hikconnect.playui.base.page.WindowMode
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.playui.common.ComponentKey
import com.hikvision.hikconnect.playui.common.PlayStatus
import com.hikvision.hikconnect.sdk.arouter.LivePlayService
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import unnamed.FixedButton
import unnamed.PictureCaptureHandler
import unnamed.RecordController
import unnamed.R
import unnamed.ViewIdConstants
import java.io.File
import java.time.Duration

/** Live view of a camera of the stand-in cloud's account, opened as the device list opens it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainPlayActivityTest {
    private lateinit var session: SignedIn
    private val cloud get() = session.cloud

    @Before
    fun signIn() {
        session = SignedIn()
    }

    @After
    fun signOut() = session.signOut()

    private fun windows(layout: ScrollMainPlayLayout): List<PlayView> =
        (0 until layout.childCount).mapNotNull { layout.getChildAt(it) as? PlayView }.filter { it.playSource != null }

    /** Opens the live view of camera C12345678/1 as the device list does, and waits until it plays. */
    private fun openLive(): MainPlayActivity {
        // A phone with its shared storage mounted and room left on it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000)
        val list = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ARouter.getInstance().navigation(LivePlayService::class.java)
            .startLivePlayByPairs(list, listOf(SimpleDeviceCameraPair("C12345678", 1)), false)
        waitFor { shadowOf(list).peekNextStartedActivity() != null }
        val intent = shadowOf(list).nextStartedActivity
        assertEquals(MainPlayActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(MainPlayActivity::class.java, intent).setup().get()
        val layout = activity.findViewById<ScrollMainPlayLayout>(R.id.play_layout)
        waitFor { windows(layout).any { it.playController?.playStatus == PlayStatus.PLAYING } }
        return activity
    }

    /** The fixed button bar's cell of the given button, once the bar shows it. */
    private fun barButton(activity: MainPlayActivity, buttonId: String): View {
        var cell: View? = null
        waitFor {
            val bar = activity.findViewById<RecyclerView>(ViewIdConstants.fixed_button_bar_list)
            cell = bar?.let { list -> (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { (it.tag as? FixedButton)?.buttonId == buttonId } }
            cell != null
        }
        return cell!!
    }

    @Test
    fun aCameraOfTheListPlaysInOneWindow() {
        val activity = openLive()
        val layout = activity.findViewById<ScrollMainPlayLayout>(R.id.play_layout)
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

    @Test
    fun theBarsCaptureButtonSavesAPictureAndThePageShowsIt() {
        val activity = openLive()
        barButton(activity, "main_live_capture").findViewById<View>(R.id.item_button_icon_iv).performClick()

        waitFor { activity.findViewById<ImageView>(R.id.capture_image)?.drawable != null }
        val window = windows(activity.findViewById(R.id.play_layout)).single()
        val path = window.playController!!.getController<PictureCaptureHandler>(ComponentKey.CAPTURE)!!.captureFilePath!!
        assertTrue(File(path).length() > 0)
        assertNotNull(activity.findViewById<ImageView>(R.id.capture_image).drawable)
    }

    @Test
    fun theBarsRecordButtonRecordsUntilTappedAgain() {
        val activity = openLive()
        val window = windows(activity.findViewById(R.id.play_layout)).single()
        val recorder = window.playController!!.getController<RecordController>(ComponentKey.RECORD)!!
        barButton(activity, "main_live_record").findViewById<View>(R.id.item_button_icon_iv).performClick()
        waitFor { recorder.recording }
        assertTrue((barButton(activity, "main_live_record").tag as FixedButton).isSelected)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        barButton(activity, "main_live_record").findViewById<View>(R.id.item_button_icon_iv).performClick()
        waitFor { File(recorder.recordFilePath!!).length() > 0 }
        assertFalse(recorder.recording)
        assertTrue(File(recorder.recordFilePath!!).length() > 0)
    }
}

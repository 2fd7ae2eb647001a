package com.hikvision.hikconnect.liveplay

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ez.player.EZMediaPlayer
import com.hikvision.hikconnect.liveplay.fullscreen.page.FullscreenLivePlayActivity
import com.hikvision.hikconnect.liveplay.mainlivefullscreen.component.zoom.view.FullscreenZoomPlayView
import com.hikvision.hikconnect.liveplay.mainlivefullscreen.page.FullScreenLivePlayActivity
import com.hikvision.hikconnect.liveplay.visfullscreen.page.VisFullscreenPlayActivity
import com.hikvision.hikconnect.liveplay.visfullscreen.page.VisFullscreenPlayFragment
import com.hikvision.hikconnect.playui.base.component.livequality.page.QualityFragment
import com.hikvision.hikconnect.playui.base.component.zoom.playview.ZoomPlayView
import com.hikvision.hikconnect.playui.base.page.PlayLayout
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.playui.common.ComponentKey
import com.hikvision.hikconnect.playui.common.PlayStatus
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.ys.devicemgr.DeviceManager
import com.ys.ezplayer.realplay.FECMediaPlayer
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
import unnamed.LivePlayPresenter
import unnamed.LivePlaySourceState
import unnamed.PlayPageController
import unnamed.PlayerZoomController
import unnamed.R
import unnamed.ViewIdConstants

/**
 * The components of the full-screen live pages, on each page opened with a channel and a ratio
 * as the live pages open them: the door station's quality, fish-eye and zoom, and the zoom of the
 * live page's full-screen page and of its older twin.
 */
@RunWith(RobolectricTestRunner::class)
class FullscreenComponentsTest {
    private lateinit var session: SignedIn

    @Before
    fun signIn() {
        session = SignedIn()
    }

    @After
    fun signOut() = session.signOut()

    /** Opens [page] on the demo camera; the door station's page plays at once, the others on a tap on play. */
    private fun <T : Activity> open(page: Class<T>): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), page)
            .putExtra("com.hikvision.hikconnect.EXTRA_CAMERA_LIST", SimpleDeviceCameraPair("C12345678", 1))
            .putExtra("com.hikvision.hikconnect.EXTRA_RATIO", 1080 / 1920f)
        val activity = Robolectric.buildActivity(page, intent).setup().get()
        waitFor { window(activity) != null }
        if (page != VisFullscreenPlayActivity::class.java) window(activity)!!.findViewById<View>(R.id.play_icon).performClick()
        waitFor { window(activity)?.playController?.playStatus == PlayStatus.PLAYING }
        return activity
    }

    private fun window(activity: Activity) = activity.findViewById<PlayLayout>(R.id.play_layout)?.getChildAt(0) as? PlayView

    private fun visPage(activity: Activity) =
        (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<VisFullscreenPlayFragment>().single()

    /** The quality page, opened as the door station's controller opens it, switches the window's stream. */
    @Test
    fun theDoorStationsQualityPageSwitchesTheWindowToTheSubStream() {
        val activity = open(VisFullscreenPlayActivity::class.java)
        val player = { window(activity)!!.playController!! }
        assertEquals(1920, player().videoWidth)
        val quality = visPage(activity).componentManager!!.components.single { it.getComponentKey() == ComponentKey.QUALITY }
        (quality as PlayPageController).show()
        var levels: QualityFragment? = null
        waitFor { levels = visPage(activity).childFragmentManager.fragments.filterIsInstance<QualityFragment>().firstOrNull { it.isAdded }; levels?.view != null }
        val list = levels!!.requireView().findViewById<RecyclerView>(ViewIdConstants.option_list)
        waitFor { list.findViewHolderForAdapterPosition(3) != null }
        // The last row is basic, on the sub stream.
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        waitFor { player().playStatus == PlayStatus.PLAYING && player().videoWidth == 640 }
        assertEquals(0, player().playDevice!!.cameraInfoEx!!.videoLevel)
    }

    /** A fish-eye camera's window on the door station's page keeps its correction on the window's fish-eye player. */
    @Test
    fun theDoorStationsFishEyeModeReachesTheWindowsPlayer() {
        session.cloud.state.findAccount("demo").devices.first { it.deviceSerial == "C12345678" }.supportExt = "{\"132\":1}"
        DeviceManager.getListLoader().restart()
        waitFor { DeviceManager.getDevice().any { it.deviceSerial == "C12345678" && it.deviceInfo.supportExt == "{\"132\":1}" } }
        val activity = open(VisFullscreenPlayActivity::class.java)
        val fishEye = window(activity)!!.playController!!.getController<LivePlaySourceState>(ComponentKey.VIS_FISHEYE)!!
        fishEye.setDisplayMode(2)
        val fec = ((window(activity)!!.playController as LivePlayPresenter).player!!.fishEyePlayer as FECMediaPlayer).player!!
        assertEquals(2, fec.fecCorrectMode)
        assertEquals(2, fishEye.fishEyeValue)
    }

    /** A pinch on [view] whose two fingers move apart from [from] pixels, past [from] + 50 (where it starts), to [to]. */
    private fun pinch(view: View, from: Float, to: Float) {
        val start = SystemClock.uptimeMillis()
        val properties = Array(2) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        fun event(action: Int, count: Int, span: Float) = MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, count, properties,
            Array(count) { i -> MotionEvent.PointerCoords().apply { x = 100f + i * span; y = 100f; pressure = 1f; size = 1f } }, 0, 0, 1f, 1f, 0, 0, 0, 0)
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 1, from))
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, from))
        listOf(from + 50f, to).forEach { view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 2, it)) }
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, to))
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 1, to))
    }

    private fun zoomView(activity: Activity): ZoomPlayView {
        val layout = window(activity)!!.referenceLayout
        return (0 until layout.childCount).map { layout.getChildAt(it) }.filterIsInstance<ZoomPlayView>().single()
    }

    /** The part of the demo camera's picture that its player shows. */
    private fun region() = EZMediaPlayer.getDisplayRegion("C12345678")?.toList()

    /** Pinches the window of [activity] to three times and waits for the player to show a third of the 1920 pixels wide picture. */
    private fun pinchToThreeTimes(activity: Activity): PlayerZoomController {
        val zoom = window(activity)!!.playController!!.getController<PlayerZoomController>(ComponentKey.ZOOM)!!
        waitFor { zoom.viewWidth > 0 }
        // At its whole size first, as another page may have left the camera's player enlarged.
        zoom.resetZoom()
        waitFor { region() == listOf(-1L, -1L, -1L, -1L) }
        pinch(zoomView(activity), 200f, 750f)
        waitFor { region()?.let { it[2] - it[0] == 640L } == true }
        assertEquals(640L, region()!![2] - region()!![0])
        return zoom
    }

    /** The door station's window zooms on a pinch, shows the scale, and a reset puts the picture back. */
    @Test
    fun aPinchZoomsTheDoorStationsPictureAndAResetPutsItBack() {
        val activity = open(VisFullscreenPlayActivity::class.java)
        val zoom = pinchToThreeTimes(activity)
        assertEquals(3f, zoom.currentScale, 0.01f)
        assertEquals(zoom.viewWidth / 3f, zoom.zoomRect.width(), 0.5f)
        val scaleText = zoomView(activity).findViewById<TextView>(R.id.scale_text)
        assertEquals("3.0X", scaleText.text.toString())
        assertEquals(View.VISIBLE, scaleText.visibility)

        zoom.resetZoom()
        waitFor { region() == listOf(-1L, -1L, -1L, -1L) }
        assertEquals(listOf(-1L, -1L, -1L, -1L), region())
        assertEquals(View.GONE, scaleText.visibility)
    }

    /** The live page's full-screen page names its window's channel over it. */
    @Test
    fun theFullScreenPageNamesItsWindowsChannel() {
        val activity = open(FullScreenLivePlayActivity::class.java)
        val name = { window(activity)!!.findViewById<TextView>(ViewIdConstants.camera_name)?.text?.toString() }
        waitFor { !name().isNullOrEmpty() }
        assertEquals(window(activity)!!.playSource!!.playInfo!!.playInfo, name())
    }

    /** The live page's full-screen page and its older twin lay the full-screen zoom view over their window. */
    @Test
    fun theFullScreenPagesZoomOnAPinch() {
        for (page in listOf(FullScreenLivePlayActivity::class.java, FullscreenLivePlayActivity::class.java)) {
            val activity = open(page)
            assertTrue(zoomView(activity) is FullscreenZoomPlayView)
            pinchToThreeTimes(activity)
            activity.finish()
        }
    }
}

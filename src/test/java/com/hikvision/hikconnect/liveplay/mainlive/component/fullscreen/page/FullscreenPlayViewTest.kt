package com.hikvision.hikconnect.liveplay.mainlive.component.fullscreen.page

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.ez.player.EZMediaPlayer
import com.hikvision.hikconnect.cameralist.play.PlayLineChannelListFragment
import com.hikvision.hikconnect.liveplay.mainlivefullscreen.page.FullScreenLivePlayActivity
import com.hikvision.hikconnect.play.mainplay.MainPlayActivity
import com.hikvision.hikconnect.play.mainplay.MainPlayFragment
import com.hikvision.hikconnect.playui.base.page.WindowMode
import com.hikvision.hikconnect.playui.base.page.ScrollMainPlayLayout
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.playui.common.PlayStatus
import com.hikvision.hikconnect.sdk.arouter.LivePlayService
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import unnamed.R

/** The live page's full-screen button: it shows on a playing window whose picture is taller than wide, and opens the full-screen page. */
@RunWith(RobolectricTestRunner::class)
class FullscreenPlayViewTest {
    private lateinit var session: SignedIn
    private lateinit var live: ActivityController<MainPlayActivity>

    @Before
    fun signIn() {
        session = SignedIn()
    }

    @After
    fun signOut() {
        EZMediaPlayer.setPictureSize("C12345678", 0, 0)
        session.signOut()
    }

    /** Opens the live page on the channel as the device list does, and waits for it to play. */
    private fun openLive(): MainPlayActivity {
        val list = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ARouter.getInstance().navigation(LivePlayService::class.java)
            .startLivePlayByPairs(list, listOf(SimpleDeviceCameraPair("C12345678", 1)), false)
        waitFor { shadowOf(list).peekNextStartedActivity() != null }
        live = Robolectric.buildActivity(MainPlayActivity::class.java, shadowOf(list).nextStartedActivity).setup()
        val activity = live.get()
        val layout = activity.findViewById<ScrollMainPlayLayout>(R.id.play_layout)
        waitFor { (layout.getChildAt(0) as? PlayView)?.playController?.playStatus == PlayStatus.PLAYING }
        return activity
    }

    /** Opens the live page on a picture taller than wide and taps its full-screen button, which shows on it. */
    private fun tapFullScreen(): MainPlayActivity {
        EZMediaPlayer.setPictureSize("C12345678", 1080, 1920)
        val activity = openLive()
        waitFor { activity.findViewById<View>(R.id.fullscreen_button)?.visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.fullscreen_button).performClick()
        return activity
    }

    @Test
    fun aTallPictureOpensFullScreen() {
        val activity = tapFullScreen()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(FullScreenLivePlayActivity::class.java.name, intent.component?.className)
        assertEquals(SimpleDeviceCameraPair("C12345678", 1), intent.getParcelableExtra<SimpleDeviceCameraPair>("com.hikvision.hikconnect.EXTRA_CAMERA_LIST"))
        assertEquals(1920 / 1080f, intent.getFloatExtra("com.hikvision.hikconnect.EXTRA_RATIO", 0f), 0.001f)
    }

    /** The full-screen page's button leads back to the live page, whose window plays again. */
    @Test
    fun backFromFullScreenTheLiveWindowPlaysAgain() {
        val activity = tapFullScreen()
        // As the system does: the live page pauses, the full-screen page comes, the live page stops; and back.
        live.pause()
        val full = Robolectric.buildActivity(FullScreenLivePlayActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        live.stop()
        val window = { page: android.app.Activity -> page.findViewById<ScrollMainPlayLayout>(R.id.play_layout).getChildAt(0) as? PlayView }
        waitFor { window(full.get())?.playController?.playStatus == PlayStatus.PLAYING }
        full.get().findViewById<View>(R.id.screen_button).performClick()
        full.pause()
        live.restart().start().resume()
        full.stop().destroy()

        // The window's player plays again, and its full-screen button, which follows it, shows again.
        waitFor { activity.findViewById<View>(R.id.fullscreen_button)?.visibility == View.VISIBLE }
        assertEquals(PlayStatus.PLAYING, window(activity)?.playController?.playStatus)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.fullscreen_button).visibility)
    }

    @Test
    fun aWidePictureHasNoFullScreenButton() {
        val activity = openLive()
        waitFor { activity.findViewById<View>(R.id.fullscreen_button) != null }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.fullscreen_button).visibility)
    }

    /** A wide channel added from the camera list beside the tall one: in four windows neither shows the button. */
    @Test
    fun aChannelAddedBesideATallOneLeavesNoFullScreenButtonInFourWindows() {
        EZMediaPlayer.setPictureSize("C12345678", 1080, 1920)
        val activity = openLive()
        waitFor { activity.findViewById<View>(R.id.fullscreen_button)?.visibility == View.VISIBLE }
        val page = activity.supportFragmentManager.fragments.filterIsInstance<MainPlayFragment>().single()
        page.showCameraListDefault()
        var list: PlayLineChannelListFragment? = null
        waitFor { list = page.childFragmentManager.fragments.filterIsInstance<PlayLineChannelListFragment>().firstOrNull(); list != null }
        list!!.cameraListCallback!!.onTimeSelected(listOf(SimpleDeviceCameraPair("C12345678", 1), SimpleDeviceCameraPair("N12348765", 1)), null)
        val layout = activity.findViewById<ScrollMainPlayLayout>(R.id.play_layout)
        waitFor { layout.layoutManager!!.windowMode == WindowMode.FOUR && (0 until layout.childCount).count { (layout.getChildAt(it) as? PlayView)?.playController?.playStatus == PlayStatus.PLAYING } == 2 }
        val shown = (0 until layout.childCount).mapNotNull { layout.getChildAt(it).findViewById<View>(R.id.fullscreen_button) }.filter { it.visibility == View.VISIBLE }
        assertEquals(emptyList<View>(), shown)
    }
}

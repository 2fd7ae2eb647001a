/*
 * Exercises the fish-eye page of the live view on camera C12345678, channel 1, with native
 * graphics. openLive writes the camera's capability map into the session's cloud, reloads
 * DeviceManager until the device carries it, and reports mounted storage with free space. It then
 * starts live play through the LivePlayService router, as a list page would, and waits for the
 * window to play. openFishEyePage taps the fish-eye button in the custom bar. The tests read the
 * correction mode and place type straight off the EZFECMediaPlayer behind the window's
 * LivePlayPresenter. Loading, playing and page changes all finish asynchronously, so every helper
 * polls with waitFor.
 */
package com.hikvision.hikconnect.play.mainplay

import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.ez.player.EZFECMediaPlayer
import com.hikvision.hikconnect.liveplay.mainlive.component.fisheye.page.FishEyePortraitFragment
import com.hikvision.hikconnect.liveplay.mainlive.component.fisheye.view.FishEyePlayView
import com.hikvision.hikconnect.liveplay.mainlive.page.MainLivePlayFragment
import com.hikvision.hikconnect.playui.base.page.PlayActivity
import com.hikvision.hikconnect.playui.base.page.ScrollMainPlayLayout
import com.hikvision.hikconnect.playui.base.page.WindowMode
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.playui.common.PlayStatus
import com.hikvision.hikconnect.sdk.arouter.LivePlayService
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.ys.devicemgr.DeviceManager
import com.ys.ezplayer.realplay.FECMediaPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import unnamed.BaseItemListAdapter
import unnamed.FixedButton
import unnamed.LivePlayPresenter
import unnamed.R
import unnamed.ViewIdConstants

/** The fish-eye page of the live view, opened on a camera of the stand-in cloud's account. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LiveFishEyeTest {
    /**
     * Created fresh in signIn and closed in signOut around each test.
     */
    private lateinit var session: SignedIn

    @Before
    fun signIn() {
        session = SignedIn()
    }

    @After
    fun signOut() = session.signOut()

    /** The demo camera reports fish-eye support (capability 132), or nothing. */
    private fun reportFishEye(fishEye: Boolean) {
        // The map is stored as JSON text on the cloud's device record, and the same string is
        // compared after the reload.
        val map = if (fishEye) "{\"132\":1}" else "{}"
        session.cloud.state.findAccount("demo").devices.first { it.deviceSerial == "C12345678" }.supportExt = map
        // Restarting the list loader makes DeviceManager fetch the devices again; waiting for the
        // exact map string keeps the earlier copy of the device from being mistaken for the new
        // one.
        DeviceManager.getListLoader().restart()
        waitFor { DeviceManager.getDevice().any { it.deviceSerial == "C12345678" && it.deviceInfo.supportExt == map } }
    }

    private fun openLive(fishEye: Boolean): MainPlayActivity {
        reportFishEye(fishEye)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Storage is reported as mounted, with free blocks, before the live page opens.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000)
        val list = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The router returns the LivePlayService, which starts live play for the pair from the
        // plain FragmentActivity acting as the list page.
        ARouter.getInstance().navigation(LivePlayService::class.java)
            .startLivePlayByPairs(list, listOf(SimpleDeviceCameraPair("C12345678", 1)), false)
        // The start may be recorded after this call returns, so the test waits for Robolectric to
        // hold the intent before building MainPlayActivity from it.
        waitFor { shadowOf(list).peekNextStartedActivity() != null }
        val activity = Robolectric.buildActivity(MainPlayActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        // openLive returns only once the camera's window is PLAYING, so every test starts from
        // playing live video.
        waitFor { window(activity)?.playController?.playStatus == PlayStatus.PLAYING }
        return activity
    }

    private fun window(activity: MainPlayActivity): PlayView? {
        val layout = activity.findViewById<ScrollMainPlayLayout>(R.id.play_layout)
        // The first PlayView child that has a play source is the camera's window; the result is
        // null while no child has one.
        return (0 until layout.childCount).mapNotNull { layout.getChildAt(it) as? PlayView }.firstOrNull { it.playSource != null }
    }

    /** The stand-in's fish-eye player of the camera's window. */
    private fun fecPlayer(activity: MainPlayActivity): EZFECMediaPlayer =
        ((window(activity)!!.playController as LivePlayPresenter).player!!.fishEyePlayer as FECMediaPlayer).player!!

    /**
     * Gathers the button ids of both the custom bar and its more list; a list that is not shown is
     * dropped by mapNotNull, and null items give null ids.
     */
    private fun customItems(activity: MainPlayActivity) =
        listOf(ViewIdConstants.custom_button_list, ViewIdConstants.more_custom_button_list)
            .mapNotNull { activity.findViewById<RecyclerView>(it)?.adapter as BaseItemListAdapter? }
            .flatMap { it.items }.map { it?.buttonId }

    /** Taps the fish-eye button of the custom bar and waits for the fish-eye page. */
    private fun openFishEyePage(activity: MainPlayActivity): Fragment {
        // Assigned inside waitFor's block so that the click after the wait can use what the last
        // poll found.
        var icon: View? = null
        waitFor {
            icon = listOf(ViewIdConstants.custom_button_list, ViewIdConstants.more_custom_button_list).firstNotNullOfOrNull { id ->
                val list = activity.findViewById<RecyclerView>(id) ?: return@firstNotNullOfOrNull null
                // indexOfFirst gives -1 when the button is absent, and a missing adapter also
                // falls back to -1; no holder exists at -1, so the search moves on or the wait
                // keeps polling.
                val index = (list.adapter as BaseItemListAdapter?)?.items?.indexOfFirst { it?.buttonId == "main_live_fish_eye" } ?: -1
                // A view holder exists only once its row is laid out, so the icon is found only
                // after the list binds that row.
                list.findViewHolderForAdapterPosition(index)?.itemView?.findViewById<View>(R.id.item_button_icon_iv)
            }
            icon != null
        }
        icon!!.performClick()
        // The page is returned only after its view exists, so callers can call requireView on it
        // directly.
        return fishEyePage(activity, true)!!
    }

    /**
     * single() fails if the activity holds no MainPlayFragment or more than one.
     */
    private fun page(activity: MainPlayActivity) = activity.supportFragmentManager.fragments.filterIsInstance<MainPlayFragment>().single()

    /**
     * With shown true it waits for the page's view to exist; with false it waits until the page is
     * gone or has no view, which covers both a removed page and one whose view was destroyed.
     */
    private fun fishEyePage(activity: MainPlayActivity, shown: Boolean): Fragment? {
        var found: Fragment? = null
        waitFor {
            found = page(activity).childFragmentManager.fragments.firstOrNull { it is FishEyePortraitFragment }
            (found?.view != null) == shown
        }
        return found
    }

    /** Whether the camera's window shows its fish-eye view. */
    private fun hasFishEyeView(activity: MainPlayActivity): Boolean {
        // The fish-eye view is added as a child of the window's referenceLayout, so scanning those
        // children shows whether correction is on screen.
        val layout = window(activity)!!.referenceLayout
        return (0 until layout.childCount).any { layout.getChildAt(it) is FishEyePlayView }
    }

    @Test
    fun theFishEyePageSetsTheMountAndModeOnThePlayerAndClosesAgain() {
        val activity = openLive(fishEye = true)
        val view = openFishEyePage(activity).requireView()
        assertTrue(hasFishEyeView(activity))

        // Each tap goes straight to the player, so mode 2 and place type 3 can be read back
        // without waiting.
        view.findViewById<View>(R.id.panorama360_button).performClick()
        assertEquals(2, fecPlayer(activity).fecCorrectMode)
        assertEquals(3, fecPlayer(activity).fecPlaceType)
        assertTrue(view.findViewById<View>(R.id.panorama360_button).isSelected)

        // Turning to a wall mount keeps mode 2; only the place type changes, from 3 to 1.
        view.findViewById<View>(R.id.place_wall_button).performClick()
        assertEquals(1, fecPlayer(activity).fecPlaceType)
        assertEquals(2, fecPlayer(activity).fecCorrectMode)

        // Closing removes the page's view and also takes the fish-eye view off the window.
        view.findViewById<View>(R.id.close_button).performClick()
        assertEquals(null, fishEyePage(activity, false)?.view)
        assertFalse(hasFishEyeView(activity))
    }

    @Test
    fun onAWallACeilingOnlyModeFallsBackToThePlainFishEyePicture() {
        val activity = openLive(fishEye = true)
        val view = openFishEyePage(activity).requireView()
        // Panorama 180 sets mode 1, and the next step shows that this mode is not kept on a wall.
        view.findViewById<View>(R.id.panorama180_button).performClick()
        assertEquals(1, fecPlayer(activity).fecCorrectMode)

        // On a wall, mode 1 drops to -1, the fisheye button becomes selected, and both the
        // panorama 180 and sem buttons are hidden.
        view.findViewById<View>(R.id.place_wall_button).performClick()
        assertEquals(-1, fecPlayer(activity).fecCorrectMode)
        assertTrue(view.findViewById<View>(R.id.fisheye_button).isSelected)
        assertEquals(View.GONE, view.findViewById<View>(R.id.panorama180_button).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.sem_button).visibility)
    }

    @Test
    fun leavingOneWindowModeTurnsTheCorrectionOff() {
        val activity = openLive(fishEye = true)
        openFishEyePage(activity).requireView().findViewById<View>(R.id.panorama360_button).performClick()
        assertEquals(2, fecPlayer(activity).fecCorrectMode)

        // Switching to four windows from outside the fish-eye page must still reset the
        // correction; the change arrives asynchronously, hence the wait for -1.
        page(activity).windowMode.value = WindowMode.FOUR
        waitFor { fecPlayer(activity).fecCorrectMode == -1 }
        assertEquals(-1, fecPlayer(activity).fecCorrectMode)
    }

    @Test
    fun aCameraWithoutFishEyeGetsNoFishEyeButton() {
        val activity = openLive(fishEye = false)
        // The noise-cancel button shows that the bar has loaded, so a missing fish-eye button is
        // not just an unfilled bar.
        waitFor { "main_noise_cancel" in customItems(activity) }
        assertFalse("main_live_fish_eye" in customItems(activity))
    }

    @Test
    fun theOlderLivePagesBarOpensTheFishEyePage() {
        // Only the capability is set here; instead of going through openLive, the older page is
        // hosted by hand in a PlayActivity.
        reportFishEye(true)
        val activity = Robolectric.buildActivity(PlayActivity::class.java).setup().get()
        val page = MainLivePlayFragment()
        page.arguments = Bundle().apply {
            // The camera list goes into the fragment's arguments under the same key that the
            // playback intent uses for its extra.
            putParcelableArrayList("com.hikvision.hikconnect.EXTRA_CAMERA_LIST", arrayListOf(SimpleDeviceCameraPair("C12345678", 1)))
        }
        // commitNow attaches the page synchronously, so getOperationBar and getPlayLayout can be
        // read right after.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val bar = page.getOperationBar()!!
        var icon: View? = null
        waitFor {
            // The older bar tags each child with its FixedButton, so the fish-eye button is found
            // by the tag's buttonId.
            icon = (0 until bar.childCount).map { bar.getChildAt(it) }
                .firstOrNull { (it.tag as? FixedButton)?.buttonId == "main_live_fish_eye" }?.findViewById(R.id.item_button_icon_iv)
            // The wait ends only once the icon is enabled, not merely present.
            icon?.isEnabled == true
        }
        icon!!.performClick()
        var fishEye: Fragment? = null
        waitFor { fishEye = page.childFragmentManager.fragments.firstOrNull { it is FishEyePortraitFragment }; fishEye?.view != null }
        // Tapping the PTZ button on the fish-eye page leaves the window's player in correction
        // mode 0, which is read without a further wait.
        fishEye!!.requireView().findViewById<View>(R.id.ptz_button).performClick()
        val layout = page.getPlayLayout()!!
        val window = (0 until layout.childCount).mapNotNull { layout.getChildAt(it) as? PlayView }.first { it.playSource != null }
        val player = window.playController as LivePlayPresenter
        assertEquals(0, (player.player!!.fishEyePlayer as FECMediaPlayer).player!!.fecCorrectMode)
    }
}

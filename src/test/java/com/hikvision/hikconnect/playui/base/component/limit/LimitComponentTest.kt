/*
 * Runs the live view's play time limit under Robolectric. Each test signs in, opens live view of
 * camera C12345678 channel 1 through LivePlayService, and takes the first playing PlayView from
 * MainPlayActivity. Time moves only through pass, which runs the main looper's due tasks. A
 * LimitPlayView among the window's referenceLayout children shows and counts down as the clock
 * crosses PlayLimitController.streamStopTimeLimit seconds, and the countdown ends play unless the
 * user goes on watching.
 */
package com.hikvision.hikconnect.playui.base.component.limit

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.play.mainplay.MainPlayActivity
import com.hikvision.hikconnect.playui.base.component.limit.view.LimitPlayView
import com.hikvision.hikconnect.playui.base.page.ScrollMainPlayLayout
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.playui.common.PlayStatus
import com.hikvision.hikconnect.sdk.arouter.LivePlayService
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import unnamed.PlayLimitController
import unnamed.R

/** The live view's play time limit, on the demo's camera of the stand-in cloud. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LimitComponentTest {
    /**
     * Created fresh before each test and signed out after it; openLive needs it signed in.
     */
    private lateinit var session: SignedIn

    @Before
    fun signIn() {
        session = SignedIn()
    }

    @After
    fun signOut() = session.signOut()

    private fun openLive(): PlayView {
        // A bare activity acts as the launching page; the live service starts MainPlayActivity
        // from it.
        val list = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ARouter.getInstance().navigation(LivePlayService::class.java)
            .startLivePlayByPairs(list, listOf(SimpleDeviceCameraPair("C12345678", 1)), false)
        // The start is asynchronous, so wait until an intent is recorded before building the play
        // page from it.
        waitFor { shadowOf(list).peekNextStartedActivity() != null }
        val activity = Robolectric.buildActivity(MainPlayActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        val layout = activity.findViewById<ScrollMainPlayLayout>(R.id.play_layout)
        var window: PlayView? = null
        waitFor {
            // Skips PlayView children that have no playSource and keeps the first one that has.
            window = (0 until layout.childCount).mapNotNull { layout.getChildAt(it) as? PlayView }.firstOrNull { it.playSource != null }
            window?.playController?.playStatus == PlayStatus.PLAYING
        }
        // Holds the window seen on the last check of the wait above.
        return window!!
    }

    /**
     * Returns null while no limit banner is attached to the window.
     */
    private fun limitView(window: PlayView): LimitPlayView? {
        val layout = window.referenceLayout
        return (0 until layout.childCount).map { layout.getChildAt(it) }.filterIsInstance<LimitPlayView>().firstOrNull()
    }

    private fun pass(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun afterTheCloudsPlayTimeTheWindowCountsDownAndStops() {
        val window = openLive()
        // One second short of the limit: no banner yet.
        pass(PlayLimitController.streamStopTimeLimit - 1L)
        assertNull(limitView(window))

        // Now at the limit plus one second: the banner shows, and play keeps going while it counts
        // down.
        pass(2)
        val view = limitView(window)!!
        assertTrue(view.findViewById<TextView>(R.id.limit_text).text.startsWith("Live view has played for 5 min"))
        assertEquals(PlayStatus.PLAYING, window.playController!!.playStatus)

        // Five more seconds end the countdown; the stop can land after the looper idles, so wait
        // for it.
        pass(5)
        waitFor { window.playController!!.playStatus == PlayStatus.STOP }
        assertEquals(PlayStatus.STOP, window.playController!!.playStatus)
        assertNull(limitView(window))
    }

    @Test
    fun goingOnWatchingKeepsTheWindowPlayingForAnotherPlayTime() {
        val window = openLive()
        pass(PlayLimitController.streamStopTimeLimit + 1L)
        limitView(window)!!.findViewById<View>(R.id.limit_button).performClick()
        assertNull(limitView(window))

        // Ten seconds after the click, past the five-second countdown, play still runs.
        pass(10)
        assertEquals(PlayStatus.PLAYING, window.playController!!.playStatus)
        // 10 + (limit − 9) = limit + 1 seconds since the click, so a fresh period has run out and
        // the banner is back.
        pass(PlayLimitController.streamStopTimeLimit - 9L)
        assertTrue(limitView(window) != null)
    }
}

/*
 * Checks, under Robolectric, which overlay components the live page's component manager holds in
 * each play mode. The test opens MainPlayActivity through the LivePlayService route from a plain
 * host activity, builds the page from the captured intent, and waits until a window plays. It then
 * compares the set of component keys with a fixed list for live view, switches to event playback
 * with updatePlayMode and compares again, and switches back to check that the live set returns
 * whole. A fresh signed-in session is made before the test and signed out after it.
 */
package com.hikvision.hikconnect.play.mainplay

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.playui.base.PlayMode
import com.hikvision.hikconnect.playui.base.page.ScrollMainPlayLayout
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.playui.common.ComponentKey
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
import org.robolectric.Shadows.shadowOf
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import unnamed.R

/** The components the live page lays over its windows, per play mode. */
@RunWith(RobolectricTestRunner::class)
class MainLiveAndPlaybackComponentManagerTest {
    /**
     * Rebuilt by signIn before every test, so no session state carries from one test to the next.
     */
    private lateinit var session: SignedIn
    /**
     * A getter, so it reads the current session on each use rather than the one present when the
     * class was built.
     */
    private val cloud get() = session.cloud

    @Before
    fun signIn() {
        session = SignedIn()
    }

    @After
    fun signOut() = session.signOut()

    /**
     * Reduces the components to a set of keys, so the comparisons below ignore order and
     * duplicates; the !! fails the test at once if the page has no component manager yet.
     */
    private fun keys(fragment: MainPlayFragment) = fragment.componentManager!!.components.map { it.getComponentKey() }.toSet()

    /**
     * Live view lays the channel name over its window; event playback swaps the live-only
     * components for its own, and live view swaps them back.
     */
    @Test
    fun eachModeLaysItsOwnComponentsOverTheWindows() {
        // A bare FragmentActivity takes the caller's part: the route only needs an activity to
        // start the live page from.
        val list = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ARouter.getInstance().navigation(LivePlayService::class.java)
            .startLivePlayByPairs(list, listOf(SimpleDeviceCameraPair("C12345678", 1)), false)
        // The route may start the page later, so this waits until the host records a started
        // activity; peeking does not consume it, so nextStartedActivity below still returns it.
        waitFor { shadowOf(list).peekNextStartedActivity() != null }
        // Built from the captured intent, the page gets the same extras the route put in.
        val activity = Robolectric.buildActivity(MainPlayActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        // single() fails if the activity holds no MainPlayFragment or more than one.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<MainPlayFragment>().single()
        val layout = activity.findViewById<ScrollMainPlayLayout>(R.id.play_layout)
        // The channel name and the other components are checked only once some window reports
        // PLAYING.
        waitFor { (0 until layout.childCount).any { (layout.getChildAt(it) as? PlayView)?.playController?.playStatus == PlayStatus.PLAYING } }
        // The name text is filled in after playing starts, so this waits until it is non-empty
        // rather than reading it straight away.
        waitFor { fragment.requireView().findViewById<TextView>(R.id.camera_name)?.text.isNullOrEmpty() == false }
        val name = fragment.requireView().findViewById<TextView>(R.id.camera_name)
        assertEquals(View.VISIBLE, name.visibility)
        // The overlay shows the playInfo text of the manager's current play source, not a name
        // looked up separately.
        assertEquals(fragment.componentManager!!.currentPlaySource!!.playInfo!!.playInfo, name.text.toString())
        // Live view's set: the keys shared with playback, plus CHANNEL_NAME, TIP, RECORD, CAPTURE,
        // FULLSCREEN and the other live-only keys.
        assertEquals(
            setOf(ComponentKey.PLAY_VIEW_STATUS, ComponentKey.TITLE, ComponentKey.WINDOW_MODE, ComponentKey.FISHEYE, ComponentKey.FIXED_BUTTON_BAR, ComponentKey.CHANNEL_NAME, ComponentKey.TIP,
                ComponentKey.TRAFFIC, ComponentKey.RECORD, ComponentKey.CAPTURE, ComponentKey.FULLSCREEN,
                ComponentKey.CUSTOM_BUTTON_BAR, ComponentKey.MIRROR, ComponentKey.INTERCOM, ComponentKey.VIS_UNLOCK,
                ComponentKey.VIS_OPERATE_BAR, ComponentKey.ACTIVE_DEFENSE, ComponentKey.ALARM_SIREN, ComponentKey.NOISE_CANCELLING,
                ComponentKey.QUALITY, ComponentKey.ALARM, ComponentKey.ELIMINATE_WARN, ComponentKey.PTZ, ComponentKey.EVENT_LIST,
                ComponentKey.AUDIO_ALARM, ComponentKey.SUPPLEMENT_LIGHT_V2, ComponentKey.MORE_BUTTONS, ComponentKey.PAGINATION, ComponentKey.LIMIT,
                ComponentKey.LOCK, ComponentKey.WHITE_LIGHT_ALARM, ComponentKey.ZOOM),
            keys(fragment))

        // updatePlayMode is called on the concrete manager, so the cast is needed; it throws
        // ClassCastException if the page uses another manager type.
        val manager = fragment.componentManager as MainLiveAndPlaybackComponentManager
        // Asserted with no wait after the call, so the component swap must be complete by the time
        // updatePlayMode returns.
        manager.updatePlayMode(PlayMode.PLAY_BACK_EVENT)
        // Event playback keeps ten shared keys (status, title, window mode, fisheye, fixed bar,
        // traffic, custom bar, noise cancelling, event list, zoom), adds BACK_TO_LIVE,
        // EVENT_PLAYBACK_COVER and SEEK_BAR, and drops every live-only key.
        assertEquals(
            setOf(ComponentKey.PLAY_VIEW_STATUS, ComponentKey.TITLE, ComponentKey.WINDOW_MODE, ComponentKey.FISHEYE, ComponentKey.FIXED_BUTTON_BAR, ComponentKey.TRAFFIC, ComponentKey.BACK_TO_LIVE,
                ComponentKey.EVENT_PLAYBACK_COVER, ComponentKey.SEEK_BAR, ComponentKey.CUSTOM_BUTTON_BAR, ComponentKey.NOISE_CANCELLING,
                ComponentKey.EVENT_LIST, ComponentKey.ZOOM),
            keys(fragment))

        // Switching back must give exactly the first set again, so components dropped for playback
        // are added again rather than left missing.
        manager.updatePlayMode(PlayMode.LIVE_PLAY_MAIN)
        assertEquals(
            setOf(ComponentKey.PLAY_VIEW_STATUS, ComponentKey.TITLE, ComponentKey.WINDOW_MODE, ComponentKey.FISHEYE, ComponentKey.FIXED_BUTTON_BAR, ComponentKey.CHANNEL_NAME, ComponentKey.TIP,
                ComponentKey.TRAFFIC, ComponentKey.RECORD, ComponentKey.CAPTURE, ComponentKey.FULLSCREEN,
                ComponentKey.CUSTOM_BUTTON_BAR, ComponentKey.MIRROR, ComponentKey.INTERCOM, ComponentKey.VIS_UNLOCK,
                ComponentKey.VIS_OPERATE_BAR, ComponentKey.ACTIVE_DEFENSE, ComponentKey.ALARM_SIREN, ComponentKey.NOISE_CANCELLING,
                ComponentKey.QUALITY, ComponentKey.ALARM, ComponentKey.ELIMINATE_WARN, ComponentKey.PTZ, ComponentKey.EVENT_LIST,
                ComponentKey.AUDIO_ALARM, ComponentKey.SUPPLEMENT_LIGHT_V2, ComponentKey.MORE_BUTTONS, ComponentKey.PAGINATION, ComponentKey.LIMIT,
                ComponentKey.LOCK, ComponentKey.WHITE_LIGHT_ALARM, ComponentKey.ZOOM),
            keys(fragment))
    }
}

/*
 * Builds an activity, attaches the home fragment with a device id and the online flag set, then
 * posts offline events on the default EventBus. An event for another serial leaves isOnline true.
 * Only the event carrying the fragment's own serial clears it. Each post is followed by idling the
 * main looper, so that any delivery queued on it runs before the assertion.
 */
package com.hikvision.hikconnect.alarmhost.axiom2.home

import androidx.fragment.app.FragmentActivity
import com.hikvision.hikconnect.axiom2.eventbus.DeviceOfflineEvent
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** The AX PRO home tab hears its panel's events while started: its panel going off line, not another's. */
@RunWith(RobolectricTestRunner::class)
class AXProHomeFragmentTest {
    @Test
    fun thePanelGoingOffLineIsHeard() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = AXProHomeFragment().apply { deviceId = "Q12345678"; isOnline = true }
        // commitNow attaches the fragment synchronously, so it is already started and hearing
        // events before the first post.
        activity.supportFragmentManager.beginTransaction().add(fragment, "home").commitNow()
        EventBus.getDefault().post(DeviceOfflineEvent("Q00000000"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fragment.isOnline)
        EventBus.getDefault().post(DeviceOfflineEvent("Q12345678"))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(fragment.isOnline)
        // Removing the fragment takes it out of the started state, so later posts on the shared
        // default bus no longer reach it.
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
    }
}

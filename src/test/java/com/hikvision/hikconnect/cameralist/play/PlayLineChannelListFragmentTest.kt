/*
 * Checks that the live channel picker, in multi-select, hands the ticked channel and the playback
 * date to its TimeCallback. The test sets the callback, adds the fragment to an activity, then
 * polls the main looper until a device group with channels appears. It clicks that group's first
 * child row and taps confirm. Finally it compares what the callback received with the child's
 * device and channel and with the fragment's currentPlaybackDate.
 */
package com.hikvision.hikconnect.cameralist.play

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.hikvision.hikconnect.sdk.arouter.CameraListService
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.cloud.SignedIn
import unnamed.DeviceCameraPair2
import unnamed.DeviceInfo2
import unnamed.R

/** The live channel picker, multi-select, signed in against the stand-in cloud. */
@RunWith(RobolectricTestRunner::class)
class PlayLineChannelListFragmentTest {
    private lateinit var session: SignedIn
    private val cloud get() = session.cloud

    @Before
    fun signIn() {
        session = SignedIn()
    }

    @After
    fun signOut() = session.signOut()

    /** Ticking a channel row and confirming hands that channel, with the picked date, to the callback. */
    @Test
    fun aTickedChannelIsHandedOnWhenConfirmed() {
        // Set only inside onTimeSelected; if that callback never runs, the !! below throws.
        var picked: List<SimpleDeviceCameraPair>? = null
        var pickedDate: Calendar? = null
        val fragment = PlayLineChannelListFragment().apply {
            cameraListCallback = object : CameraListService.TimeCallback {
                override fun onCancel() {}
                override fun onTimeSelected(list: List<SimpleDeviceCameraPair>, calendar: Calendar?) {
                    picked = list
                    pickedDate = calendar
                }
            }
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        var group = -1
        // At most 750 rounds, with a 20 ms sleep in each, so about 15 seconds plus idling time
        // before giving up.
        for (i in 0 until 750) {
            shadowOf(Looper.getMainLooper()).idle()
            // The group index is the item's position in items, as passed to getChildrenCount.
            group = fragment.adapter.items.indexOfFirst { it is DeviceInfo2 && fragment.adapter.getChildrenCount(fragment.adapter.items.indexOf(it)) > 0 }
            if (group >= 0) break
            Thread.sleep(20)
        }
        assertTrue("a device with channels is listed", group >= 0)
        val pair = fragment.adapter.getChild(group, 0) as DeviceCameraPair2
        val list = fragment.expandableListView!!
        // A null convertView makes the adapter build a new row; its click ticks the channel.
        fragment.adapter.getChildView(group, 0, false, null, list).performClick()
        assertEquals(1, fragment.checkedCameraList.size)

        fragment.requireView().findViewById<android.view.View>(R.id.certain_tv).performClick()

        assertEquals(listOf(pair.cameraInfo.deviceId to pair.cameraInfo.channelNo), picked!!.map { it.deviceSerial to it.channelNo })
        // Calendar equality, so the callback must get a date equal to the fragment's own playback
        // date.
        assertEquals(fragment.currentPlaybackDate, pickedDate)
    }
}

package com.hikvision.hikconnect.cameralist.playback.line.page

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Animatable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshExpandableListView
import com.hikvision.hikconnect.play.mainplay.MainPlayActivity
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.ys.devicemgr.DeviceManager
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import unnamed.IDeviceInfo
import unnamed.R

/** The playback channel picker (H5), opened through its route the way the playback page reopens it, signed in against the stand-in cloud. */
@RunWith(RobolectricTestRunner::class)
class PlaybackLineChannelListActivityTest {
    private lateinit var session: SignedIn

    @Before
    fun signIn() {
        session = SignedIn()
    }

    @After
    fun signOut() = session.signOut()

    /** The channel handed in starts checked once the list is loaded, and confirming returns it with the handed-in time. */
    @Test
    fun theHandedInChannelComesBackWithItsTime() {
        val device = DeviceManager.getDevice().first { !it.cameraInfos.isNullOrEmpty() }
        val pair = SimpleDeviceCameraPair(device.deviceSerial, device.cameraInfos[0].channelNo)
        val time = Calendar.getInstance().apply { add(Calendar.DATE, -2); set(Calendar.HOUR_OF_DAY, 9) }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ARouter.getInstance().build("/cameralist/playbackItemListActivity")
            .withSerializable("com.hikvision.hikconnect.EXTRA_PLAYBACK_DATE", time)
            .withParcelableArrayList("com.hikvision.hikconnectEXTRA_CHANNEL_SELECT_CHANNELLIST", arrayListOf(pair))
            .withBoolean("isCreatedPlayback", false)
            .navigation(host, 101)
        val intent = SignedIn.nextStarted()
        assertEquals(PlaybackLineChannelListActivity::class.java.name, intent.component?.className)

        val page = Robolectric.buildActivity(PlaybackLineChannelListActivity::class.java, intent).setup().get()
        val title = page.findViewById<TitleBar>(R.id.title_bar)
        val selected = page.getString(R.string.selected) + "(1)"
        waitFor { selected in texts(title) }
        assertEquals(true, selected in texts(title))
        page.findViewById<View>(R.id.certain_tv).performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        val result = shadowOf(page).resultIntent
        val back = result.getParcelableArrayListExtra<SimpleDeviceCameraPair>("com.hikvision.hikconnect.EXTRA_CAMERA_LIST")!!
        assertEquals(listOf(pair.deviceSerial to pair.channelNo), back.map { it.deviceSerial to it.channelNo })
        assertEquals(time.timeInMillis, result.getLongExtra("com.hikvision.hikconnect.EXTRA_START_TIME", 0))
    }

    /** Started to create playback (as the home tab's playback button starts it), confirming opens playback of the checked channel and closes the picker. */
    @Test
    fun startedFromHomeTheConfirmedChannelOpensInPlayback() {
        val device = DeviceManager.getDevice().first { !it.cameraInfos.isNullOrEmpty() }
        val pair = SimpleDeviceCameraPair(device.deviceSerial, device.cameraInfos[0].channelNo)
        val intent = Intent(RuntimeEnvironment.getApplication(), PlaybackLineChannelListActivity::class.java)
            .putParcelableArrayListExtra("com.hikvision.hikconnectEXTRA_CHANNEL_SELECT_CHANNELLIST", arrayListOf(pair))
            .putExtra("isCreatedPlayback", true)
        val page = Robolectric.buildActivity(PlaybackLineChannelListActivity::class.java, intent).setup().get()
        val selected = page.getString(R.string.selected) + "(1)"
        waitFor { selected in texts(page.findViewById<TitleBar>(R.id.title_bar)) }
        page.findViewById<View>(R.id.certain_tv).performClick()

        val play = SignedIn.nextStarted()
        assertEquals(MainPlayActivity::class.java.name, play.component?.className)
        assertEquals(2, play.getIntExtra("com.hikvision.hikconnect.EXTRA_PLAY_MODE", 0))
        val cameras = play.getParcelableArrayListExtra<SimpleDeviceCameraPair>("com.hikvision.hikconnect.EXTRA_CAMERA_LIST")!!
        assertEquals(listOf(pair.deviceSerial to pair.channelNo), cameras.map { it.deviceSerial to it.channelNo })
        assertTrue(page.isFinishing)
    }

    /** The title bar keeps to its 44 dp, so the channel list beneath it gets the page's height and shows the devices as rows. */
    @Test
    fun theTitleBarLeavesTheListBeneathItsRows() {
        val page = openLoaded()
        val list = page.findViewById<ViewGroup>(R.id.cameralist_elv)
        assertEquals((44 * page.resources.displayMetrics.density).toInt(), page.findViewById<TitleBar>(R.id.title_bar).height)
        assertTrue(list.height > page.resources.displayMetrics.heightPixels / 2)
        assertTrue("Front door" in texts(list))
    }

    /** A camera of one channel lists no channel row under it: its device's row, drawn unticked, ticks that channel. */
    @Test
    fun aOneChannelCamerasRowTicksItsChannel() {
        val page = openLoaded()
        val list = page.findViewById<ViewGroup>(R.id.cameralist_elv)
        val row = find(list, "Front door") as CheckedTextView
        // Its box is drawn unticked, not held in the animation from the ticked state its drawable is set through.
        assertFalse(row.isChecked || row.checkMarkDrawable.current is Animatable)
        // Its box stands where a channel row's does (the name's start padding had counted the box's width twice).
        assertEquals(LayoutInflater.from(page).inflate(android.R.layout.simple_list_item_multiple_choice, list, false).paddingEnd, row.paddingEnd)
        row.performClick()
        val selected = page.getString(R.string.selected) + "(1)"
        waitFor { selected in texts(page.findViewById<TitleBar>(R.id.title_bar)) }
        assertTrue(selected in texts(page.findViewById<TitleBar>(R.id.title_bar)))
    }

    /** Only devices with channels to tick are offered: a device with none (an alarm panel, a switch, a router) is left out. */
    @Test
    fun onlyDevicesWithChannelsAreOffered() {
        val page = openLoaded()
        val list = page.findViewById<PullToRefreshExpandableListView>(R.id.cameralist_elv)
        val groups = list.refreshableView.expandableListAdapter.let { adapter -> (0 until adapter.groupCount).map { adapter.getGroup(it) } }
        val offered = groups.filterIsInstance<IDeviceInfo>()
        assertTrue("Front door" in offered.map { it.deviceName })
        assertEquals(emptyList<String>(), offered.filter { it.cameraListObj.isEmpty() }.map { it.deviceName })
    }

    /** The picker opened with nothing handed in, its list loaded. */
    private fun openLoaded(): PlaybackLineChannelListActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PlaybackLineChannelListActivity::class.java)
        val page = Robolectric.buildActivity(PlaybackLineChannelListActivity::class.java, intent).setup().get()
        waitFor { "Front door" in texts(page.findViewById(R.id.cameralist_elv)) }
        return page
    }

    private fun find(v: View, text: String): View? =
        if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else v.takeIf { (it as? TextView)?.text == text }

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())
}

package com.hikvision.hikconnect.cameralist.home.line.page

import android.os.Looper
import android.widget.ExpandableListView
import androidx.fragment.app.FragmentActivity
import com.hikvision.hikconnect.liveplay.mainlive.page.MainLivePlayFragment
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.playui.common.PlayStatus
import com.ys.devicemgr.DeviceManager
import com.hikvision.hikconnect.devicesetting.setting.DeviceSettingActivity
import com.videogo.ezhybridnativesdk.EZReactActivity
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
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
import standin.cloud.SignedIn.Companion.waitFor
import unnamed.DeviceInfo2
import unnamed.R

/** A device list's quick actions on a device, signed in against the stand-in cloud. */
@RunWith(RobolectricTestRunner::class)
class HomeLineChannelListFragmentTest {
    private lateinit var session: SignedIn
    private val cloud get() = session.cloud

    @Before
    fun signIn() {
        session = SignedIn()
    }

    @After
    fun signOut() = session.signOut()

    private fun openList(): HomeLineChannelListFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = HomeLineChannelListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun device() = (DeviceManager.getDevice().first { it.deviceSerial == "C12345678" } as DeviceInfoExt).deviceInfoEx

    /** A camera that reports no-disturb (73): its no-disturb action turns the camera's alarms' no-disturb on in the cloud. */
    @Test
    fun theNoDisturbActionTurnsTheCamerasNoDisturbOn() {
        cloud.state.findAccount("demo").devices.first { it.deviceSerial == "C12345678" }.supportExt = "{\"73\":1}"
        DeviceManager.getListLoader().restart()
        waitFor { device().deviceSupport.supportDisturbMode == 1 }
        val fragment = openList()
        fragment.onDisturbModeClick(device())
        val account = cloud.state.findAccount("demo")
        waitFor { synchronized(cloud.state) { account.noDisturb["C12345678_1"] } == true }
        assertEquals(true, synchronized(cloud.state) { account.noDisturb["C12345678_1"] })
    }

    /** A camera that reports the newer no-disturb (74), its alarm notices on (switch 301): the action turns them off in the cloud. */
    @Test
    fun theNewerNoDisturbActionSwitchesTheAlarmNoticesOff() {
        val fragment = openList()
        val garage = cloud.state.findAccount("demo").devices.first { it.deviceSerial == "G87654321" }
        fragment.onDisturbModeClick((DeviceManager.getDevice().first { it.deviceSerial == "G87654321" } as DeviceInfoExt).deviceInfoEx)
        waitFor { synchronized(cloud.state) { garage.switches["0:301"] } == false }
        assertEquals(false, synchronized(cloud.state) { garage.switches["0:301"] })
    }

    /** P11: a camera's row plays it in the list's float, on the older live page; another device's row then plays that one there. */
    @Test
    fun aCamerasRowPlaysItInTheFloatOnTheOlderLivePage() {
        val fragment = openList()
        val list = fragment.expandableListView!!
        val group = { serial: String -> (0 until list.expandableListAdapter.groupCount).firstOrNull { (list.expandableListAdapter.getGroup(it) as? DeviceInfo2)?.deviceSerial == serial } }
        waitFor { group("C12345678") != null }
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group("C12345678")!!)), 0)
        val window = { ((fragment.floatFragment as? MainLivePlayFragment)?.getPlayLayout()?.getChildAt(0) as? PlayView) }
        waitFor { window()?.playController?.playStatus == PlayStatus.PLAYING }
        assertEquals("C12345678", window()!!.deviceCameraInfo?.deviceInfo?.deviceSerial)
        assertEquals(PlayStatus.PLAYING, window()!!.playController?.playStatus)

        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group("K87654321")!!)), 0)
        waitFor { window()?.deviceCameraInfo?.deviceInfo?.deviceSerial == "K87654321" && window()?.playController?.playStatus == PlayStatus.PLAYING }
        assertEquals("K87654321", window()!!.deviceCameraInfo?.deviceInfo?.deviceSerial)
    }

    /** A chime's ringtone picked on its card is set on the device in the cloud, and the card is told it took. */
    @Test
    fun aPickedChimeRingtoneIsSetOnTheDevice() {
        val fragment = openList()
        var took: Boolean? = null
        val ringtone = "{\"musicId\":3}"
        fragment.updateChimeMusic(device(), ringtone) { took = it }
        waitFor { took != null }
        assertEquals(true, took)
        val camera = cloud.state.findAccount("demo").devices.first { it.deviceSerial == "C12345678" }
        assertEquals(ringtone, synchronized(cloud.state) { camera.configs["1:ChimeMusic"] })
    }

    /** Sharing an online camera offers the share guide, sharing with a user or with an installer. */
    @Test
    fun sharingACameraOffersTheShareGuide() {
        val fragment = openList()
        fragment.onShareClick(device())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fragment.mSharePopupWindow!!.isShowing)
        assertTrue(fragment.mSharePopupWindow!!.contentView.findViewById<android.view.View>(R.id.to_installer_btn).isEnabled)

        // "To user" opens the React Native share page for the device.
        fragment.mSharePopupWindow!!.contentView.findViewById<android.view.View>(R.id.to_user_btn).performClick()
        val page = Robolectric.buildActivity(EZReactActivity::class.java, SignedIn.nextStarted()).setup().get()
        assertEquals("ShareDevice", page.mDelegate.rootView.appProperties.getString("entry"))
        assertTrue(page.mDelegate.rootView.appProperties.getString("deviceInfo")!!.contains("C12345678"))
    }

    /** The card's settings button opens the device's settings page. */
    @Test
    fun theSettingsButtonOpensTheDevicesSettings() {
        openList().onDeviceSettings(device())
        val intent = SignedIn.nextStarted()
        assertEquals(DeviceSettingActivity::class.java.name, intent.component?.className)
        assertEquals("C12345678", intent.getStringExtra("key_device_id"))
    }
}

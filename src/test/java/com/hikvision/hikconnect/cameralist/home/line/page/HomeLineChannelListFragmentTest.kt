package com.hikvision.hikconnect.cameralist.home.line.page

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import com.ys.devicemgr.DeviceManager
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.cloud.CloudServer
import unnamed.R
import unnamed.UserManager

/** A device list's quick actions on a device, signed in against the stand-in cloud. */
@RunWith(RobolectricTestRunner::class)
class HomeLineChannelListFragmentTest {
    private lateinit var cloud: CloudServer

    @Before
    fun signIn() {
        cloud = CloudServer.start(0)
        ServerAddressManager.setServerAddress(cloud.address)
        val ids = cloud.state.openSession(cloud.state.findAccount("demo"))
        UserManager.updateSession(ids[0], ids[1])
        DeviceManager.getListLoader().restart()
        repeat(250) {
            if (DeviceManager.getDevice().isNotEmpty()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @After
    fun signOut() {
        DeviceManager.clear()
        UserManager.updateSession(null, null)
        cloud.stop()
    }

    /** The alarm action turns the camera's alarm on in the cloud and says so. */
    @Test
    fun theAlarmActionTurnsTheDevicesAlarmOn() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = HomeLineChannelListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val camera = cloud.state.findAccount("demo").devices.first { it.deviceSerial == "C12345678" }
        val device = (DeviceManager.getDevice().first { it.deviceSerial == "C12345678" } as DeviceInfoExt).deviceInfoEx
        fragment.setAlarmEnabled(device, 0)
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (ShadowToast.shownToastCount() > 0) break
            Thread.sleep(20)
        }
        assertEquals(1, camera.defence)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.open_alarm_success), ShadowToast.getTextOfLatestToast())
    }
}

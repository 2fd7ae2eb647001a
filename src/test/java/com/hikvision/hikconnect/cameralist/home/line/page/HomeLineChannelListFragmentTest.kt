package com.hikvision.hikconnect.cameralist.home.line.page

import android.os.Looper
import androidx.fragment.app.FragmentActivity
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
import standin.cloud.SignedIn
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

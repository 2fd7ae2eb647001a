package com.hikvision.hikconnect.devicesetting.arouter

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.devicesetting.setting.DeviceSettingActivity
import com.hikvision.hikconnect.sdk.arouter.DeviceSettingService
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.DeviceManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import unnamed.R

/** The settings service as the live page's title bar uses it: a device's settings open on its own page. */
@RunWith(RobolectricTestRunner::class)
class DeviceSettingServiceImplTest {
    private lateinit var session: SignedIn

    @Before
    fun signIn() {
        session = SignedIn()
        // ARouter keeps the application of its first start, and a route opened without a context
        // starts from it; this test's application is another
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext").apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
    }

    @After
    fun signOut() = session.signOut()

    @Test
    fun anOwnedDevicesSettingsOpenThroughTheirRoute() {
        val live = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val device = (DeviceManager.getDevice("C12345678").local() as DeviceInfoExt).deviceInfoEx
        ARouter.getInstance().navigation(DeviceSettingService::class.java).openDeviceSettings(live, device)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitFor { app.peekNextStartedActivity() != null }
        val intent = app.nextStartedActivity
        assertEquals(DeviceSettingActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(DeviceSettingActivity::class.java, intent).setup().get()
        assertEquals("Front door", page.findViewById<TextView>(R.id.page_tip).text.toString())
    }
}

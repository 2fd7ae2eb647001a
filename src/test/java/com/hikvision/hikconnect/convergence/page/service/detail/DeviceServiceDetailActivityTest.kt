package com.hikvision.hikconnect.convergence.page.service.detail

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudServer
import unnamed.DeviceAuthorizeCallback
import unnamed.DevicePolicyAdapterData
import unnamed.R
import unnamed.UserManager
import java.time.Duration

/** The service page of a device hosted by an installer's site, against the stand-in cloud. */
@RunWith(RobolectricTestRunner::class)
class DeviceServiceDetailActivityTest {
    private lateinit var cloud: CloudServer

    @Before
    fun startCloud() {
        cloud = CloudServer.start(0)
        ServerAddressManager.setServerAddress(cloud.address)
        val ids = cloud.state.openSession(cloud.state.findAccount("demo"))
        UserManager.updateSession(ids[0], ids[1])
    }

    @After
    fun stopCloud() {
        UserManager.updateSession(null, null)
        cloud.stop()
    }

    /** Runs the main looper, its clock going on 50 ms a round, until the condition holds. */
    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 750) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(20)
        }
    }

    private fun DeviceServiceDetailActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheSiteAndTheServicesItWasGrantedThenAChangeOfThem() {
        val intent = Intent(RuntimeEnvironment.getApplication(), DeviceServiceDetailActivity::class.java)
            .putExtra("com.hikvision.hikconnectEXTRA_SERIAL_NO", "N87654321")
        val activity = Robolectric.buildActivity(DeviceServiceDetailActivity::class.java, intent).setup().get()
        waitFor { activity.text(R.id.provider_company_name).isNotEmpty() }

        // live view for good, playback for 2 hours from the grant, no configuration
        assertEquals("Example Installers", activity.text(R.id.provider_company_name))
        assertEquals(activity.getString(R.string.site_device_permission_permanent), activity.text(R.id.bottom_policy_preview_textview))
        assertEquals(activity.getString(R.string.saas_policy_remind_time, "1h59min"), activity.text(R.id.bottom_policy_replay_textview))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.bottom_policy_config_layout).visibility)

        // the owner now grants configuration for good and nothing else: the page reloads a second later
        DeviceAuthorizeCallback(activity).onConfirm(listOf(DevicePolicyAdapterData(1, 1, -1)), "site-2", "N87654321")
        waitFor { cloud.state.findAccount("demo").devices[1].hosting.policyTimeTypes == mapOf(1 to -1) }
        waitFor { activity.findViewById<View>(R.id.bottom_policy_config_layout).visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.site_device_permission_permanent), activity.text(R.id.bottom_policy_config_textview))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.bottom_policy_replay_layout).visibility)
    }
}

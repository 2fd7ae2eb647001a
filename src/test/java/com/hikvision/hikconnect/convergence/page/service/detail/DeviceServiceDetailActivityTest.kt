package com.hikvision.hikconnect.convergence.page.service.detail

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import unnamed.DeviceAuthorizeCallback
import unnamed.DevicePolicyAdapterData
import unnamed.R
import java.time.Duration

/** The service page of a device hosted by an installer's site, against the stand-in cloud. */
@RunWith(RobolectricTestRunner::class)
class DeviceServiceDetailActivityTest {
    private lateinit var session: SignedIn
    private val cloud get() = session.cloud

    @Before
    fun signIn() {
        session = SignedIn()
    }

    @After
    fun signOut() = session.signOut()

    /** Runs the main looper, its clock going on 50 ms a round, until the condition holds. */
    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 750) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(20)
        }
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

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

        // the owner's Configuration offers a row a service: configuration, live view and playback, which the
        // recorder takes, and the alarm centre it holds
        activity.findViewById<View>(R.id.bottom_modify_device_permission_tv).performClick()
        val rows = activity.popupWindow.contentView.findViewById<RecyclerView>(R.id.rv_device_policy_list)
        waitFor { rows.childCount == 4 }
        assertEquals(4, rows.childCount)

        // the owner now grants configuration for good and nothing else: the page reloads a second later
        DeviceAuthorizeCallback(activity).onConfirm(listOf(DevicePolicyAdapterData(1, 1, -1)), "site-2", "N87654321")
        waitFor { cloud.state.findAccount("demo").devices[1].hosting.policyTimeTypes == mapOf(1 to -1) }
        waitFor { activity.findViewById<View>(R.id.bottom_policy_config_layout).visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.site_device_permission_permanent), activity.text(R.id.bottom_policy_config_textview))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.bottom_policy_replay_layout).visibility)
    }

    @Test
    fun theSharedServicesPopupClosesOnItsCloseAndSendsAChangeOnItsConfirm() {
        val intent = Intent(RuntimeEnvironment.getApplication(), DeviceSharedServiceDetailActivity::class.java)
            .putExtra("com.hikvision.hikconnectEXTRA_SERIAL_NO", "N87654321")
        val activity = Robolectric.buildActivity(DeviceSharedServiceDetailActivity::class.java, intent).setup().get()
        waitFor { activity.text(R.id.provider_company_name).isNotEmpty() }
        activity.findViewById<View>(R.id.bottom_modify_device_permission_tv).performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing)

        popup.contentView.findViewById<View>(R.id.iv_edit_popwindow_close).performClick()
        assertFalse(popup.isShowing)

        // opened again, configuration shared for 2 hours and confirmed: the partner's services change in the
        // cloud, and the page reloads with them
        activity.findViewById<View>(R.id.bottom_modify_device_permission_tv).performClick()
        val rows = popup.contentView.findViewById<RecyclerView>(R.id.rv_device_policy_list)
        waitFor { rows.childCount == 4 }
        rows.getChildAt(0).findViewById<View>(R.id.tv_item_two_hour).performClick()
        popup.contentView.findViewById<View>(R.id.edit_policy_confirm_btn).performClick()
        assertFalse(popup.isShowing)
        waitFor { cloud.state.findAccount("demo").devices[1].hosting.policyTimeTypes[1] == 1 }
        waitFor { activity.findViewById<View>(R.id.bottom_policy_config_layout).visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.saas_policy_remind_time, "1h59min"), activity.text(R.id.bottom_policy_config_textview))
    }
}

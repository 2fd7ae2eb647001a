/*
 * Checks the message settings page and the two device pages it opens, through the IMsgApi service
 * that ARouter returns. Each test calls openAlarmSettings, takes the started intent from
 * SignedIn.nextStarted and builds the activity from it. Each then waits for data from the cloud
 * before acting. Results are read back from the demo account's noDisturb map in the cloud state,
 * keyed "24", "C12345678_0" and "27:V87654321". One SignedIn per test holds the server and
 * session, and signOut ends both.
 */
package com.hikvision.hikconnect.msg.page.setting

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.ys.devicemgr.DeviceManager
import com.hikvision.hikconnect.library.view.SettingsItemLayout
import com.hikvision.hikconnect.msg.api.IMsgApi
import com.hikvision.hikconnect.library.view.HCSwitchButton
import com.hikvision.hikconnect.library.view.TitleBar
import org.junit.After
import org.junit.Assert.assertEquals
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
import unnamed.R

/** The message settings page (/msg/setting/main) as the messages module opens it, signed in. */
@RunWith(RobolectricTestRunner::class)
class MessageMainSettingsActivityTest {
    private lateinit var session: SignedIn

    @Before
    fun signIn() {
        session = SignedIn()
    }

    @After
    fun signOut() = session.signOut()

    /**
     * The page has its title; the device-message switch loads on; turning it off, with an alarm panel among the devices, first warns that the
     * panel's alarms go quiet too, and once confirmed sets the account's no-disturb for type 24.
     */
    @Test
    fun turningDeviceNotificationsOffSetsNoDisturbInTheCloud() {
        val app = RuntimeEnvironment.getApplication()
        ARouter.getInstance().navigation(IMsgApi::class.java)!!.openAlarmSettings(app)
        val intent = SignedIn.nextStarted()
        val page = Robolectric.buildActivity(MessageMainSettingsActivity::class.java, intent).setup().get()
        val bar = page.findViewById<TitleBar>(R.id.title_bar)
        // The title is looked for among the title bar's direct TextView children.
        assertTrue((0 until bar.childCount).any { (bar.getChildAt(it) as? TextView)?.text?.toString() == "Message settings" })
        val item = page.findViewById<SettingsItemLayout>(R.id.settings_item_device_notification)
        val switch = item.findViewById<HCSwitchButton>(R.id.switch_btn)
        // The switch only counts as loaded once it is visible and on.
        waitFor { switch.visibility == View.VISIBLE && switch.status == HCSwitchButton.Status.STATUS_ON }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.settings_item_device_notification_manage).visibility)

        switch.performClick()
        val user = session.cloud.state.findAccount("demo")
        // The click alone only opens the warning dialog, so nothing has reached the cloud yet.
        assertEquals(null, user.noDisturb["24"])
        // On this dialog, the negative button is the one that goes on to turn notifications off.
        page.notificationDialog!!.findViewById<View>(R.id.dialog_negative_btn).performClick()
        waitFor { user.noDisturb["24"] == true }
        assertTrue(user.noDisturb["24"] == true)
        // After the cloud accepts the change, the per-device manage row is hidden.
        waitFor { page.findViewById<View>(R.id.settings_item_device_notification_manage).visibility == View.GONE }
        assertEquals(View.GONE, page.findViewById<View>(R.id.settings_item_device_notification_manage).visibility)
    }

    /**
     * The device notification row opens the per-device page: it lists the camera, whose alarm is on,
     * with the no-disturb the cloud keeps for its alarms.
     */
    @Test
    fun theDeviceListShowsEachCamerasNoDisturbFromTheCloud() {
        val user = session.cloud.state.findAccount("demo")
        // Both edits are made while holding the state object's lock, as one step for any other
        // code that takes it.
        synchronized(session.cloud.state) {
            // The wait below checks that these values come back through the device list as
            // deviceSupport.supportDefence == 1.
            user.devices.first { it.deviceSerial == "C12345678" }.apply { supportExt = "{\"37\":1}"; defence = 1 }
            // This no-disturb entry is what the device page is expected to show as
            // ic_undisturbed_on.
            user.noDisturb["C12345678_0"] = true
        }
        // Restarting the loader reloads the devices from the cloud, so the app's device cache
        // picks up the edits.
        DeviceManager.getListLoader().restart()
        waitFor { DeviceManager.getDevice().any { it.deviceSerial == "C12345678" && it.deviceSupport.supportDefence == 1 } }
        ARouter.getInstance().navigation(IMsgApi::class.java)!!.openAlarmSettings(RuntimeEnvironment.getApplication())
        val settings = Robolectric.buildActivity(MessageMainSettingsActivity::class.java, SignedIn.nextStarted()).setup().get()
        val manage = settings.findViewById<View>(R.id.settings_item_device_notification_manage)
        waitFor { manage.visibility == View.VISIBLE }
        manage.performClick()
        val intent = SignedIn.nextStarted()
        assertEquals(EventNotificationDeviceListActivity::class.java.name, intent.component?.className)

        val page = Robolectric.buildActivity(EventNotificationDeviceListActivity::class.java, intent).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.setting_devices_list_view)
        // The row is looked up on every call, because its holder exists only after the list binds
        // position 0.
        fun row() = list.findViewHolderForAdapterPosition(0)?.itemView
        // The icon is compared by the resource id its drawable was made from.
        fun icon() = row()?.findViewById<ImageView>(R.id.status_iv)?.drawable?.let { shadowOf(it).createdFromResId }
        waitFor { icon() == R.drawable.ic_undisturbed_on }
        assertEquals("Front door", row()!!.findViewById<TextView>(R.id.item_device_title_tv).text.toString())
        assertEquals(R.drawable.ic_undisturbed_on, icon())
    }

    /** The calls-by-device row lists the door station with its calls on; switched off, the cloud keeps its calls' no-disturb (type 27). */
    @Test
    fun turningADevicesCallsOffSetsItsNoDisturbInTheCloud() {
        ARouter.getInstance().navigation(IMsgApi::class.java)!!.openAlarmSettings(RuntimeEnvironment.getApplication())
        val settings = Robolectric.buildActivity(MessageMainSettingsActivity::class.java, SignedIn.nextStarted()).setup().get()
        // The call manage row starts CallNoDisturbDeviceListActivity, whose intent nextStarted
        // returns.
        settings.findViewById<View>(R.id.settings_item_device_call_manage).performClick()
        val page = Robolectric.buildActivity(CallNoDisturbDeviceListActivity::class.java, SignedIn.nextStarted()).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.setting_devices_list_view)
        fun switch() = list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<HCSwitchButton>(R.id.switch_btn)
        waitFor { switch()?.status == HCSwitchButton.Status.STATUS_ON }
        assertEquals(HCSwitchButton.Status.STATUS_ON, switch()!!.status)

        switch()!!.performClick()
        val user = session.cloud.state.findAccount("demo")
        // The cloud keys a device's call no-disturb as "27:" followed by the serial.
        waitFor { user.noDisturb["27:V87654321"] != null }
        assertEquals(true, user.noDisturb["27:V87654321"])
    }
}

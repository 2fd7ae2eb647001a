/*
 * Opens the thermometry alarm list, settings, device list and live-play pages under Robolectric,
 * each test with a fresh SignedIn session created in @Before and signed out in @After, so every
 * test starts from the demo account's seeded cloud state. Each test waits with waitFor for its
 * page's asynchronous load, then checks the rendered views and, where a page writes, the demo
 * account's thresholds, subscriptions or alarms in the cloud state. Pages started by a click are
 * taken from SignedIn.nextStarted() and built explicitly, while pages needing extras get an intent
 * built by the test.
 */
package com.hikvision.hikconnect.thermometry

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.thermometry.list.ThermometryListActivity
import com.hikvision.hikconnect.thermometry.message.ImageDetailActivity
import com.hikvision.hikconnect.thermometry.perview.ThermometryLivePlayActivity
import com.hikvision.hikconnect.thermometry.message.ThermometryMessageListActivity
import com.hikvision.hikconnect.thermometry.set.ThermometrySettingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import unnamed.R

/** The thermometry pages against the stand-in cloud: the demo's two temperature alarms, a device's settings. */
@RunWith(RobolectricTestRunner::class)
class ThermometryPagesTest {
    private lateinit var session: SignedIn

    @Before
    fun signIn() {
        session = SignedIn()
    }

    @After
    fun signOut() = session.signOut()

    @Test
    fun theAlarmsListNewestFirstAndOneOpensItsFace() {
        val page = Robolectric.buildActivity(ThermometryMessageListActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.thermometry_message_rv)
        // A RecyclerView creates rows only when laid out, so each poll lays the list out at
        // 1080x1920 before counting; two children means both demo alarms are bound.
        waitFor { list.layout(0, 0, 1080, 1920); list.childCount == 2 }
        // Newest first: row 0 is the 38.2 °C alarm on C12345678 channel 1.
        assertEquals("38.2 °C, C12345678 channel 1", (list.getChildAt(0) as TextView).text.toString())
        list.getChildAt(1).performClick()
        val started = SignedIn.nextStarted()
        assertEquals(ImageDetailActivity::class.java.name, started.component?.className)
        // Only the URL's ending is compared, so the check does not depend on the host and port the
        // cloud server was given.
        assertTrue(started.getStringExtra(ImageDetailActivity.EXTRA_URL)!!.endsWith("/thermometry/faces/t1"))
    }

    @Test
    fun theSettingsSaveAThresholdAndRefuseOneOutOfRange() {
        // The settings page takes its device from the deviceSerial extra, so the test builds the
        // intent itself instead of navigating there.
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), ThermometrySettingActivity::class.java)
            .putExtra("deviceSerial", "C12345678")
        val page = Robolectric.buildActivity(ThermometrySettingActivity::class.java, intent).setup().get()
        val current = page.findViewById<TextView>(R.id.thermometry_threshold_tv)
        // The threshold text stays empty until the device's current value arrives, so non-empty
        // text marks the load as done.
        waitFor { current.text.isNotEmpty() }
        assertEquals("Alarm threshold: 37.3 °C", current.text.toString())
        page.findViewById<TextView>(R.id.thermometry_threshold_et).text = "38"
        page.findViewById<android.view.View>(R.id.thermometry_threshold_save_btn).performClick()
        // The saved value is shown with one decimal: typing 38 shows 38.0 °C once the save has
        // gone through.
        waitFor { current.text == "Alarm threshold: 38.0 °C" }
        assertEquals(38f, session.cloud.state.findAccount("demo").thermometryThresholds["C12345678"])
        // A threshold the device can't take is refused, and the one saved stays.
        page.findViewById<TextView>(R.id.thermometry_threshold_et).text = "50"
        page.findViewById<android.view.View>(R.id.thermometry_threshold_save_btn).performClick()
        // The refusal comes back asynchronously as a toast, so it is polled for.
        waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "Could not save the setting." }
        assertEquals("Could not save the setting.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // After the refused 50 the stored threshold must still be the 38 saved before.
        assertEquals(38f, session.cloud.state.findAccount("demo").thermometryThresholds["C12345678"])
        // Setting isChecked fires the switch's change listener; the subscription it saves is keyed
        // as serial, channel 1 and NoMask.
        page.findViewById<android.widget.CompoundButton>(R.id.thermometry_no_mask_switch).isChecked = true
        waitFor { session.cloud.state.findAccount("demo").thermometrySubscriptions.isNotEmpty() }
        assertEquals(setOf("C12345678_1_NoMask"), session.cloud.state.findAccount("demo").thermometrySubscriptions)
    }

    @Test
    fun theDeviceListOpensAChannelsLiveTemperature() {
        val page = Robolectric.buildActivity(ThermometryListActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.thermometry_device_rv)
        // The demo's one thermometry camera: its channel, then the row closing the device (nothing to fold).
        waitFor { list.layout(0, 0, 1080, 1920); list.childCount == 2 }
        // Row 0 is the channel row named Front door; its channel_item_layout is the part that
        // opens live play.
        assertEquals("Front door", list.getChildAt(0).findViewById<TextView>(R.id.channel_name_tv).text.toString())
        list.getChildAt(0).findViewById<android.view.View>(R.id.channel_item_layout).performClick()
        val live = Robolectric.buildActivity(ThermometryLivePlayActivity::class.java, SignedIn.nextStarted()).setup().get()
        val temperature = live.findViewById<TextView>(R.id.thermometry_face_temperature_tv)
        // The face temperature is filled in asynchronously, so the test waits for the 38 prefix
        // before comparing the full text.
        waitFor { temperature.text.startsWith("38") }
        // The newest face of channel 1, above the device's 37.3 °C threshold.
        assertEquals("38.2 °C", temperature.text.toString())
        // 38.2 °C is above the device's 37.3 °C threshold, hence the abnormal state.
        assertEquals("Abnormal temperature", live.findViewById<TextView>(R.id.thermometry_face_state_tv).text.toString())
    }

    @Test
    fun inArea141AFaceAtMost37Point5IsNormal() {
        // Inserting at index 0 makes the 37.4 °C alarm t3 the newest for channel 1, ahead of the
        // seeded 38.2 °C one.
        session.cloud.state.findAccount("demo").thermometryAlarms.add(0, standin.cloud.CloudState.ThermometryAlarm("t3", "C12345678", 1, 37.4f))
        // commit writes synchronously, so area 141 is stored before the page built below reads the
        // cloud_domain preferences.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("cloud_domain", 0).edit().putInt("area_id", 141).commit()
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), ThermometryLivePlayActivity::class.java)
            .putExtra("deviceSerial", "C12345678").putExtra("channelNo", 1)
        val live = Robolectric.buildActivity(ThermometryLivePlayActivity::class.java, intent).setup().get()
        val state = live.findViewById<TextView>(R.id.thermometry_face_state_tv)
        waitFor { state.text.isNotEmpty() }
        assertEquals("37.4 °C", live.findViewById<TextView>(R.id.thermometry_face_temperature_tv).text.toString())
        // 37.4 °C is above the device's 37.3 °C threshold, yet the expected state is Normal: in
        // area 141 the bar the test name gives, 37.5, applies instead.
        assertEquals("Normal", state.text.toString())
    }
}

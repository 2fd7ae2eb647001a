/*
 * Checks the retry loop of SmartAddCameraActivity, the page that adds the device to the account
 * after its Wi-Fi setup. setUp signs in and fills a new AddConfigManager with the serial, verify
 * code and AP mode. startOffline takes the device out of the cloud's unbound devices before the
 * page starts, so the first try fails, and keeps it in offline. Main-looper time is moved by hand
 * with idleFor: putting the device back makes the next tick add it, while leaving it out until
 * time is up ends on the fail page.
 */
package com.hikvision.hikconnect.add.netconnect

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.add.complete.AddDeviceCompleteActivity
import com.hikvision.hikconnect.add.netconnect.result.NormalWifiConnectFailActivity
import com.hikvision.hikconnect.add.reset.HowToResetDeviceAcivity
import com.hikvision.hikconnect.sdk.devicemgt.add.NetConfigType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.cloud.CloudState
import standin.cloud.SignedIn
import standin.waitFor
import unnamed.AddConfigManager
import java.time.Duration

/** D4's last step: the device is tried again while it comes online, until the countdown ends. */
@RunWith(RobolectricTestRunner::class)
class SmartAddCameraActivityTest {
    private lateinit var session: SignedIn

    @Before
    fun setUp() {
        session = SignedIn()
        AddConfigManager.instance = null
        AddConfigManager.getInstance().apply {
            deviceId = "D12345678"
            veriCode = "ABCDEF"
            // as the serial-number search sets it before the Wi-Fi set-up
            netConfigType = NetConfigType.AP_MODE
        }
    }

    @After
    fun tearDown() {
        session.signOut()
    }

    /** The page started while the cloud doesn't know the device yet, once its first try has ended. */
    private fun startOffline(): SmartAddCameraActivity {
        // remove gives back the entry so it can be put back later; !! fails the test at once if
        // the cloud had no such device.
        offline = session.cloud.state.unboundDevices.remove("D12345678")!!
        val page = Robolectric.buildActivity(SmartAddCameraActivity::class.java,
            Intent().putExtra("key_wifi_ssid", "HomeNet")).setup().get()
        // A closed dialog marks the first try's end; before any dialog exists the left side is
        // null, which is not false, so the wait goes on.
        waitFor("the first try ends") { ShadowDialog.getLatestDialog()?.isShowing == false }
        return page
    }

    /**
     * Set by startOffline and read by the test that puts the device back.
     */
    private lateinit var offline: CloudState.Device

    @Test
    fun aDeviceThatComesOnlineIsAddedOnTheNextTick() {
        val page = startOffline()
        // Nothing has started yet, so the first try did not add the device.
        assertNull(shadowOf(page).peekNextStartedActivity())
        session.cloud.state.unboundDevices[offline.deviceSerial] = offline
        // The entry is back under its serial, and moving time one second runs the next tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor("the device is added") { shadowOf(page).peekNextStartedActivity() != null }
        assertEquals(AddDeviceCompleteActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
    }

    @Test
    fun aDeviceThatNeverComesOnlineFailsWhenTheTimeIsUp() {
        val page = startOffline()
        // Moving the clock 61 seconds runs the rest of the countdown with the device still absent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        waitFor("the time is up") {
            page.findViewById<TextView>(R.id.page_tip).text.toString() == page.getString(R.string.add_device_failed)
        }
        val failed = shadowOf(page).nextStartedActivity
        assertEquals(NormalWifiConnectFailActivity::class.java.name, failed.component?.className)
        // the fail page's link opens the reset guide
        val failPage = Robolectric.buildActivity(NormalWifiConnectFailActivity::class.java, failed).setup().get()
        val tip = failPage.findViewById<TextView>(R.id.page_tip).text as Spanned
        // single requires exactly one clickable span in the tip; calling onClick with the decor
        // view is the tap on the link.
        tip.getSpans(0, tip.length, ClickableSpan::class.java).single().onClick(failPage.window.decorView)
        assertEquals(HowToResetDeviceAcivity::class.java.name, shadowOf(failPage).nextStartedActivity.component?.className)
    }
}

/*
 * Drives the hotspot Wi-Fi setup pages in order: open hotspot, type Wi-Fi, connect, then whichever
 * page comes next. setUp prepares what these pages read: a signed-in session, a DeviceServer
 * already given a password, verify code and open platform, location permission and mode, an active
 * Wi-Fi network, and a filled AddConfigManager. joinWifi switches the phone's Wi-Fi name between
 * pages. configWifi ends once the server holds the typed Wi-Fi, and each test follows the page
 * started next.
 */
package com.hikvision.hikconnect.add.component.wificonfig.ap.activity

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.provider.Settings
import android.widget.Button
import android.widget.TextView
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.add.complete.AddDeviceCompleteActivity
import com.hikvision.hikconnect.add.netconnect.SmartAddCameraActivity
import com.hikvision.hikconnect.add.netconnect.repair.activity.RepairFindDeviceActivity
import com.hikvision.hikconnect.add.wificonfig.ap.activity.ApOpenDeviceWiFiActivity
import com.hikvision.hikconnect.sdk.devicemgt.add.AddDeviceType
import com.hikvision.ys.pub.ap.NetConfigPurpose
import com.hikvision.ys.pub.widget.HikClearEditText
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
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWifiInfo
import standin.cloud.SignedIn
import standin.device.DeviceServer
import standin.waitFor
import unnamed.AddConfigManager

/** D4: the Wi-Fi typed for a new device goes over its hotspot to the device, and the device is added to the account (or, for a network repair, looked for). */
@RunWith(RobolectricTestRunner::class)
class NewApConnectDeviceWifiActivityTest {
    private lateinit var session: SignedIn
    private lateinit var device: DeviceServer
    /**
     * Read once per test instance; Robolectric sets up a new application for each test.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        session = SignedIn()
        device = DeviceServer.start("D12345678", 0)
        device.password = "Admin1234"
        device.verifyCode = "ABCDEF"
        device.cloudPlatformOpen = true
        // Permissions, location mode and the active network are all set before any page is built.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        Settings.Secure.putInt(app.contentResolver, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY)
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // The instance is cleared before it is filled, so getInstance starts from no instance and
        // this test's values are not mixed with another's.
        AddConfigManager.instance = null
        AddConfigManager.getInstance().apply {
            deviceId = "D12345678"
            veriCode = "ABCDEF"
            addDeviceType = AddDeviceType.MAIN_WIRELESS_IPC
            netConfigPurpose = NetConfigPurpose.DEVICE_ADD
        }
    }

    @After
    fun tearDown() {
        device.stop()
        session.signOut()
    }

    /** The phone is on the Wi-Fi of this name. */
    private fun joinWifi(ssid: String) {
        // The SSID goes on a WifiInfo handed to the shadowed WifiManager, which gives it back as
        // the connection info to any page that asks.
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID(ssid)
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(info)
    }

    /** The Wi-Fi typed on the Wi-Fi page goes over the hotspot to the device; the page the set-up goes on to. */
    private fun configWifi(): NewApConnectDeviceWifiActivity {
        // The phone must be on the home Wi-Fi when the input page starts, as its name is checked
        // there.
        joinWifi("HomeNet")
        val open = Robolectric.buildActivity(ApOpenDeviceWiFiActivity::class.java).setup().get()
        open.findViewById<Button>(R.id.next_btn).performClick()
        val input = Robolectric.buildActivity(ApInputWifiInfoActivity::class.java, shadowOf(open).nextStartedActivity).setup().get()
        assertEquals("HomeNet", input.findViewById<TextView>(R.id.wifi_name).text.toString())
        input.findViewById<HikClearEditText>(R.id.edit_wifi_password).setText("homepass1")
        input.findViewById<Button>(R.id.ensure_btn).performClick()

        val connect = Robolectric.buildActivity(NewApConnectDeviceWifiActivity::class.java, shadowOf(input).nextStartedActivity).setup().get()
        // The switch to the hotspot comes after the connect page is built and before its button is
        // pressed.
        joinWifi("HAP_D12345678")
        connect.findViewById<Button>(R.id.link_network_btn).performClick()
        // peek leaves the started intent in place, so callers can take it with
        // nextStartedActivity.
        waitFor("the set-up goes on") { shadowOf(connect).peekNextStartedActivity() != null }
        // The server must hold the Wi-Fi name and password typed two pages earlier.
        assertEquals("HomeNet", device.wifiSsid)
        assertEquals("homepass1", device.wifiPassword)
        return connect
    }

    @Test
    fun theWifiGoesToTheDeviceWhichIsAddedToTheAccount() {
        val connect = configWifi()
        // With purpose DEVICE_ADD, the page started next is SmartAddCameraActivity, built here
        // from that intent.
        val adding = Robolectric.buildActivity(SmartAddCameraActivity::class.java, shadowOf(connect).nextStartedActivity).setup().get()
        waitFor("the device is added") { shadowOf(adding).peekNextStartedActivity() != null }
        assertEquals(AddDeviceCompleteActivity::class.java.name, shadowOf(adding).nextStartedActivity.component?.className)
        assertTrue(session.cloud.state.findAccount("demo").devices.any { it.deviceSerial == "D12345678" })
    }

    @Test
    fun aNetworkRepairLooksForTheDeviceOnTheNetworkOnceItHasTheWifi() {
        // The purpose is changed after setUp and before any page starts, so the connect page goes
        // to the repair search instead of adding.
        AddConfigManager.getInstance().netConfigPurpose = NetConfigPurpose.RECONFIG_NETWORK
        val repair = shadowOf(configWifi()).nextStartedActivity
        assertEquals(RepairFindDeviceActivity::class.java.name, repair.component?.className)
        // The serial reaches the repair search under this extra key.
        assertEquals("D12345678", repair.getStringExtra("key_device_searialNo"))
    }

    /** A password typed on the Wi-Fi page stays in its box when the page is left and comes back on the same Wi-Fi. */
    @Test
    fun aTypedPasswordStaysWhenThePageComesBackOnTheSameWifi() {
        joinWifi("HomeNet")
        val open = Robolectric.buildActivity(ApOpenDeviceWiFiActivity::class.java).setup().get()
        open.findViewById<Button>(R.id.next_btn).performClick()
        val page = Robolectric.buildActivity(ApInputWifiInfoActivity::class.java, shadowOf(open).nextStartedActivity).setup()
        val input = page.get()
        assertEquals("HomeNet", input.findViewById<TextView>(R.id.wifi_name).text.toString())
        input.findViewById<HikClearEditText>(R.id.edit_wifi_password).setText("homepass1")
        // Pause then resume runs the page's resume step again on the same Wi-Fi, and the typed
        // password must survive it.
        page.pause().resume()
        assertEquals("homepass1", input.findViewById<HikClearEditText>(R.id.edit_wifi_password).text.toString())
    }
}

/*
 * Checks how the Wi-Fi set-up is reached. Both tests first null AddConfigManager.instance so that
 * getInstance yields a fresh object, then set the fields the pages read. They follow each started
 * intent by building the next page from it. At the end they read ApConfigHolder.apConfigInfo,
 * which the last page fills from AddConfigManager.
 */
package com.hikvision.hikconnect.add.wificonfig.ap.activity

import android.widget.Button
import android.widget.ListView
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.add.choose.SelectDeviceTypeActivity
import com.hikvision.hikconnect.add.component.wificonfig.ap.activity.ApInputWifiInfoActivity
import com.hikvision.hikconnect.add.reset.ResetDeviceHintActivity
import com.hikvision.hikconnect.sdk.devicemgt.add.AddDeviceType
import com.hikvision.ys.pub.ap.AP_TYPE
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AddConfigManager
import unnamed.ApConfigHolder

/** D7, D4: the type chosen for a device the cloud doesn't know opens its Wi-Fi set-up through AddModuleNavigateService. */
@RunWith(RobolectricTestRunner::class)
class ApOpenDeviceWiFiActivityTest {

    @Test
    fun aChosenTypeStartsTheDevicesWifiSetUp() {
        // Without this reset, the serial, code or type left by the other test would carry over
        // through the singleton.
        AddConfigManager.instance = null
        AddConfigManager.getInstance().deviceId = "D12345678"
        AddConfigManager.getInstance().veriCode = "ABCDEF"
        val types = Robolectric.buildActivity(SelectDeviceTypeActivity::class.java).setup().get()
        // The row position is the enum index of YS_DOORBELL, so the list must show
        // AddDeviceType.values() in enum order.
        shadowOf(types.findViewById<ListView>(R.id.page_list)).performItemClick(AddDeviceType.values().indexOf(AddDeviceType.YS_DOORBELL))
        val intent = shadowOf(types).nextStartedActivity
        assertEquals(ApOpenDeviceWiFiActivity::class.java.name, intent.component?.className)

        val page = Robolectric.buildActivity(ApOpenDeviceWiFiActivity::class.java, intent).setup().get()
        page.findViewById<Button>(R.id.next_btn).performClick()
        // The next click fills apConfigInfo; !! fails the test if it is still null.
        val info = ApConfigHolder.apConfigInfo!!
        assertEquals("D12345678", info.deviceSerial)
        assertEquals("ABCDEF", info.verifyCode)
        // For this type the AP mode is NET_SDK_TRANS.
        assertEquals(AP_TYPE.NET_SDK_TRANS, info.apType)
    }

    /** A Wi-Fi camera is reset first: its reset hint goes on to the Wi-Fi set-up (it ended there). */
    @Test
    fun aWifiCamerasResetHintGoesOnToItsWifiSetUp() {
        AddConfigManager.instance = null
        AddConfigManager.getInstance().deviceId = "C12345678"
        AddConfigManager.getInstance().deviceTypeId = AddDeviceType.WIRELESS_IPC
        // Built with no intent: with deviceTypeId WIRELESS_IPC, the page starts the reset hint on
        // its own during setup.
        val open = Robolectric.buildActivity(ApOpenDeviceWiFiActivity::class.java).setup().get()
        val intent = shadowOf(open).nextStartedActivity
        assertEquals(ResetDeviceHintActivity::class.java.name, intent.component?.className)

        val hint = Robolectric.buildActivity(ResetDeviceHintActivity::class.java, intent).setup().get()
        hint.findViewById<Button>(R.id.reset_tv).performClick()
        assertEquals(ApInputWifiInfoActivity::class.java.name, shadowOf(hint).nextStartedActivity.component?.className)
        // The serial set at the start reaches the set-up config through the hint page.
        assertEquals("C12345678", ApConfigHolder.apConfigInfo!!.deviceSerial)
    }
}

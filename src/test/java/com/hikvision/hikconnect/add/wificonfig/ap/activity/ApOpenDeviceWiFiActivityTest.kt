package com.hikvision.hikconnect.add.wificonfig.ap.activity

import android.widget.Button
import android.widget.ListView
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.add.choose.SelectDeviceTypeActivity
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
        AddConfigManager.instance = null
        AddConfigManager.getInstance().deviceId = "D12345678"
        AddConfigManager.getInstance().veriCode = "ABCDEF"
        val types = Robolectric.buildActivity(SelectDeviceTypeActivity::class.java).setup().get()
        shadowOf(types.findViewById<ListView>(R.id.page_list)).performItemClick(AddDeviceType.values().indexOf(AddDeviceType.YS_DOORBELL))
        val intent = shadowOf(types).nextStartedActivity
        assertEquals(ApOpenDeviceWiFiActivity::class.java.name, intent.component?.className)

        val page = Robolectric.buildActivity(ApOpenDeviceWiFiActivity::class.java, intent).setup().get()
        page.findViewById<Button>(R.id.next_btn).performClick()
        val info = ApConfigHolder.apConfigInfo!!
        assertEquals("D12345678", info.deviceSerial)
        assertEquals("ABCDEF", info.verifyCode)
        assertEquals(AP_TYPE.NET_SDK_TRANS, info.apType)
    }
}

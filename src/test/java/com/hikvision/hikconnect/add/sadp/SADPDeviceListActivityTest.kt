package com.hikvision.hikconnect.add.sadp

import android.app.Activity
import android.os.Looper
import android.widget.ListView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.add.search.SerialNumSearchActivity
import com.hikvision.hikconnect.sdk.arouter.deviceadd.AddModuleNavigateService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.device.DeviceServer

/** "Add device on this network" (AddModuleNavigateService.openAddDeviceHome): the local search lists a device on the network, and a tap adds it by its serial. */
@RunWith(RobolectricTestRunner::class)
class SADPDeviceListActivityTest {

    @Test
    fun aDeviceOnTheNetworkIsListedAndATapAddsItBySerial() {
        val device = DeviceServer.start("L12345678", 0)
        try {
            val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
            ARouter.getInstance().navigation(AddModuleNavigateService::class.java).openAddDeviceHome(caller)
            val page = Robolectric.buildActivity(SADPDeviceListActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
            val list = page.findViewById<ListView>(R.id.page_list)
            val row = { (0 until list.count).firstOrNull { list.adapter.getItem(it).toString().contains("L12345678") } }
            for (i in 0 until 250) {
                shadowOf(Looper.getMainLooper()).idle()
                if (row() != null) break
                Thread.sleep(20)
            }
            assertEquals("DS-2CD2143G2-IWSL12345678\n" + device.host, list.adapter.getItem(row()!!))
            list.performItemClick(null, row()!!, 0)
            val next = shadowOf(page).nextStartedActivity
            assertEquals(SerialNumSearchActivity::class.java.name, next.component?.className)
            assertEquals("L12345678", next.getStringExtra("SerialNo"))
        } finally {
            device.stop()
        }
    }
}

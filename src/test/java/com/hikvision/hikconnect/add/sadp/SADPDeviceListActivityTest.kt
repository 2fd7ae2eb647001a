/*
 * Walks the local-network add flow: a plain caller opens the add home through
 * AddModuleNavigateService, the search list page is built from the intent that call started, and a
 * tapped row opens the device's info page. Two DeviceServer instances run during the test, and
 * only the second is given a password. For the first, the activate button leads through a confirm
 * dialog to ActivateActivity. For the second, it goes straight to SerialNumSearchActivity with the
 * serial in the "SerialNo" extra.
 */
package com.hikvision.hikconnect.add.sadp

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.widget.Button
import android.widget.ListView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.add.component.activate.ActivateActivity
import com.hikvision.hikconnect.add.search.SerialNumSearchActivity
import com.hikvision.hikconnect.sdk.arouter.deviceadd.AddModuleNavigateService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import standin.device.DeviceServer

/**
 * "Add device on this network" (AddModuleNavigateService.openAddDeviceHome): the local search lists the devices on the
 * network; a tapped one not yet activated is sent to its activation, an activated one is added by its serial.
 */
@RunWith(RobolectricTestRunner::class)
class SADPDeviceListActivityTest {

    /**
     * Polls up to 250 times, idling the main looper and sleeping 20 ms each time (about 5 s),
     * until the list holds the row for serial. Then it taps that row and builds the info page from
     * the intent the list page started.
     */
    private fun openFound(serial: String): SADPDeviceInfoActivity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouter.getInstance().navigation(AddModuleNavigateService::class.java).openAddDeviceHome(caller)
        val page = Robolectric.buildActivity(SADPDeviceListActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val list = page.findViewById<ListView>(R.id.page_list)
        // The match needs the model, the serial and then "\n", so a serial that is only a prefix
        // of another device's serial never matches.
        val row = { (0 until list.count).firstOrNull { list.adapter.getItem(it).toString().startsWith("DS-2CD2143G2-IWS$serial\n") } }
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (row() != null) break
            Thread.sleep(20)
        }
        // row()!! throws if no matching row appeared within the polling window.
        list.performItemClick(null, row()!!, 0)
        return Robolectric.buildActivity(SADPDeviceInfoActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
    }

    @Test
    fun aDeviceFoundIsActivatedFirstThenAddedBySerial() {
        val fresh = DeviceServer.start("L12345678", 0)
        // This device differs from the first only by its password, which makes it the one the list
        // treats as already activated.
        val activated = DeviceServer.start("L87654321", 0).apply { password = "Admin1234" }
        try {
            val info = openFound("L12345678")
            info.findViewById<Button>(R.id.sadp_device_add_activate_button).performClick()
            (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // The next activity is started from a posted task, so the looper must idle before
            // nextStartedActivity can see it.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(ActivateActivity::class.java.name, shadowOf(info).nextStartedActivity.component?.className)

            val other = openFound("L87654321")
            other.findViewById<Button>(R.id.sadp_device_add_activate_button).performClick()
            val next = shadowOf(other).nextStartedActivity
            assertEquals(SerialNumSearchActivity::class.java.name, next.component?.className)
            assertEquals("L87654321", next.getStringExtra("SerialNo"))
        } finally {
            fresh.stop()
            activated.stop()
        }
    }
}

/*
 * Opens AddDeviceHomeActivity through the ARouter navigation service and fills in a local device
 * reached by DDNS. The device is saved from the title bar. The saved record is read back from
 * LocalDeviceManager, taking the last device in its list as the new one.
 */
package com.hikvision.hikconnect.add.localdevice

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.alibaba.android.arouter.launcher.ARouter
import com.elvoro.iVMS.base.constant.DeviceConstant
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.arouter.deviceadd.AddModuleNavigateService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.LocalDeviceManager

/** D7: the home page's "add device" (AddModuleNavigateService.openAddDeviceSuccess) adds a local device by its address and registration mode. */
@RunWith(RobolectricTestRunner::class)
class AddDeviceHomeActivityTest {

    @Test
    fun aDeviceTypedInIsKeptWithTheLocalDevices() {
        // A bare Activity is the caller, so the intent the service starts can be taken from its
        // shadow.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouter.getInstance().navigation(AddModuleNavigateService::class.java).openAddDeviceSuccess(caller)
        val page = Robolectric.buildActivity(AddDeviceHomeActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        // Reached by DDNS: its row in the registration mode dialog.
        page.findViewById<View>(R.id.local_device_reg_mode).performClick()
        page.ddnsLayout!!.performClick()
        // Idling the main looper lets the dialog's dismissal run before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(page.regModeDialog!!.isShowing)
        page.findViewById<EditText>(R.id.local_device_alias).setText("Stock room NVR")
        page.findViewById<EditText>(R.id.local_device_address).setText("192.0.2.10")
        page.findViewById<EditText>(R.id.local_device_password).setText("Admin1234")
        // The save action is the first child of the title bar's right layout.
        page.findViewById<TitleBar>(R.id.title_bar).rightLayout.getChildAt(0).performClick()

        assertTrue(page.isFinishing)
        val saved = LocalDeviceManager.getInstance().getDevices().last()
        assertEquals("Stock room NVR", saved.deviceName)
        assertEquals("192.0.2.10", saved.address)
        // No port is typed, so 8000 must be the port the page fills in.
        assertEquals(8000, saved.port)
        assertEquals(DeviceConstant.REG_MODE_TYPE_ENUM.DDNS, saved.regMode)
    }
}

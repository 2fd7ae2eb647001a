package com.hikvision.hikconnect.test

import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.hikvision.hikconnect.devicesetting.cloud.DeviceCloudPlanActivity
import com.hikvision.hikconnect.test.activate.HikTestActivateActivity
import com.ys.devicemgr.DeviceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import standin.device.DeviceServer
import unnamed.R
import unnamed.UserManager
import unnamed.ViewIds4

@RunWith(RobolectricTestRunner::class)
class HikTestActivityTest {

    /** The debug page replaces or drops the signed-in user's session ids and shows what is left. */
    @Test
    fun invalidatesAndClearsSession() {
        UserManager.updateSession("s1", "r1")
        val page = Robolectric.buildActivity(HikTestActivity::class.java).setup().get()
        page.findViewById<Button>(ViewIds4.invalid_session).performClick()
        assertEquals("invalid_session", page.findViewById<TextView>(ViewIds4.session_tv).text.toString())
        assertEquals("r1", page.findViewById<TextView>(ViewIds4.rfsession_tv).text.toString())
        page.findViewById<Button>(ViewIds4.clear_session).performClick()
        assertNull(UserManager.sessionId)
        assertEquals("r1", UserManager.rfSessionId)
    }

    /** The debug page's activation test activates a camera with the password typed, then reads that it is activated. */
    @Test
    fun activatesADeviceAndReadsItsState() {
        val session = SignedIn()
        val camera = DeviceServer.start("C12345678", 0)
        try {
            session.cloud.state.connectDevice("C12345678", "http://${camera.host}:${camera.port}")
            val debug = Robolectric.buildActivity(HikTestActivity::class.java).setup().get()
            debug.findViewById<Button>(ViewIds4.activate_state).performClick()
            val page = Robolectric.buildActivity(HikTestActivateActivity::class.java, SignedIn.nextStarted()).setup().get()
            page.findViewById<EditText>(R.id.et_device_serial).setText("C12345678")
            page.findViewById<EditText>(R.id.password_text).setText("Abc12345")
            page.findViewById<Button>(R.id.activateBtn).performClick()
            waitFor { camera.password != null }
            assertEquals("Abc12345", camera.password)
            page.findViewById<Button>(R.id.activate_state).performClick()
            waitFor { page.findViewById<TextView>(R.id.tv_result).text.contains("激活状态true") }
        } finally {
            camera.stop()
            session.signOut()
        }
    }

    /** The debug page's cloud plan page shows the first device's first channel's plan and turns it the other way. */
    @Test
    fun turnsACloudPlanOnOrOff() {
        val session = SignedIn()
        try {
            val serial = DeviceManager.getDevice()[0].deviceSerial
            val camera = session.cloud.state.findAccount("demo").devices.first { it.deviceSerial == serial }.cameras.first()
            val before = camera.cloudEnable == 1
            Robolectric.buildActivity(HikTestActivity::class.java).setup().get()
                .findViewById<Button>(ViewIds4.react_native_bundle_info).performClick()
            val started = listOf(SignedIn.nextStarted(), SignedIn.nextStarted()).first { it.component?.className == DeviceCloudPlanActivity::class.java.name }
            val page = Robolectric.buildActivity(DeviceCloudPlanActivity::class.java, started).setup().get()
            val list = page.findViewById<ListView>(R.id.page_list)
            waitFor { list.isItemChecked(0) == before }
            list.performItemClick(list, 0, 0)
            waitFor { (camera.cloudEnable == 1) != before && list.isItemChecked(0) != before }
            assertTrue((camera.cloudEnable == 1) != before && list.isItemChecked(0) != before)
        } finally {
            session.signOut()
        }
    }
}

/*
 * Drives the app's debug pages with Robolectric and checks each page's effect both on screen and
 * in the state kept by the SignedIn session's cloud or by a DeviceServer. Tests that need a device
 * start its server on port 0, register its address with the cloud through connectDevice, and stop
 * the device and sign out in finally, so a failed assertion leaves no server or session behind.
 * Robolectric does not launch the activity an intent names, so a click that starts a page is
 * followed by SignedIn.nextStarted(), and that intent is built as its own activity. Asynchronous
 * results are polled with waitFor.
 */
package com.hikvision.hikconnect.test

import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.hikvision.hikconnect.devicesetting.cloud.DeviceCloudPlanActivity
import com.hikvision.hikconnect.test.activate.HikTestActivateActivity
import com.google.gson.JsonParser
import com.ys.devicemgr.DeviceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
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
        // Both ids are seeded so the test can show that invalidation replaces only the session id
        // and leaves the refresh id r1 in place.
        UserManager.updateSession("s1", "r1")
        val page = Robolectric.buildActivity(HikTestActivity::class.java).setup().get()
        page.findViewById<Button>(ViewIds4.invalid_session).performClick()
        assertEquals("invalid_session", page.findViewById<TextView>(ViewIds4.session_tv).text.toString())
        assertEquals("r1", page.findViewById<TextView>(ViewIds4.rfsession_tv).text.toString())
        // Clearing drops only the session id: sessionId becomes null while rfSessionId still reads
        // r1.
        page.findViewById<Button>(ViewIds4.clear_session).performClick()
        assertNull(UserManager.sessionId)
        assertEquals("r1", UserManager.rfSessionId)
    }

    /** The debug page's activation test activates a camera with the password typed, then reads that it is activated. */
    @Test
    fun activatesADeviceAndReadsItsState() {
        val session = SignedIn()
        // Port 0 lets the system choose a free port, which is why the URL given to connectDevice
        // is built from camera.port rather than from a fixed number.
        val camera = DeviceServer.start("C12345678", 0)
        try {
            session.cloud.state.connectDevice("C12345678", "http://${camera.host}:${camera.port}")
            val debug = Robolectric.buildActivity(HikTestActivity::class.java).setup().get()
            debug.findViewById<Button>(ViewIds4.activate_state).performClick()
            val page = Robolectric.buildActivity(HikTestActivateActivity::class.java, SignedIn.nextStarted()).setup().get()
            page.findViewById<EditText>(R.id.et_device_serial).setText("C12345678")
            page.findViewById<EditText>(R.id.password_text).setText("Abc12345")
            page.findViewById<Button>(R.id.activateBtn).performClick()
            // Activation runs asynchronously; once the device server has a password, the request
            // has reached it and the stored value can be compared.
            waitFor { camera.password != null }
            assertEquals("Abc12345", camera.password)
            page.findViewById<Button>(R.id.activate_state).performClick()
            // The result is matched as a substring, so any other text the page writes to tv_result
            // around the activation flag does not matter.
            waitFor { page.findViewById<TextView>(R.id.tv_result).text.contains("激活状态true") }
        } finally {
            camera.stop()
            session.signOut()
        }
    }

    /** The ISAPI test page shows a recorder's input channels through the cloud; with no serial, its worker's toast shows. */
    @Test
    fun isapiPageShowsARecordersInputChannels() {
        val session = SignedIn()
        val recorder = DeviceServer.start("N87654321", 0)
        try {
            // The entry is stored with channelID 0, and the assertion below expects it to be shown
            // as <id>1</id> next to its name.
            recorder.cascade.add("NVRCascadeInput", JsonParser.parseString("[{\"channelID\":0,\"channelName\":\"Garden camera\",\"ipAddress\":\"192.168.1.64\"}]"))
            session.cloud.state.connectDevice("N87654321", "http://${recorder.host}:${recorder.port}")
            val page = Robolectric.buildActivity(ISAPITestActivity::class.java).setup().get()
            page.findViewById<EditText>(ViewIds4.et_device_serial).setText("N87654321")
            page.findViewById<Button>(ViewIds4.btn_test3).performClick()
            waitFor { page.findViewById<TextView>(ViewIds4.tv_result).text.contains("<name>Garden camera</name>") }
            assertTrue(page.findViewById<TextView>(ViewIds4.tv_result).text.contains("<id>1</id><name>Garden camera</name>"))
            // With the serial emptied, btn_test7's worker answers with the toast text awaited
            // below.
            page.findViewById<EditText>(ViewIds4.et_device_serial).setText("")
            page.findViewById<Button>(ViewIds4.btn_test7).performClick()
            waitFor { ShadowToast.getTextOfLatestToast() == "参数有误" }
            assertEquals("参数有误", ShadowToast.getTextOfLatestToast())
        } finally {
            recorder.stop()
            session.signOut()
        }
    }

    /** The debug page's cloud plan page shows the first device's first channel's plan and turns it the other way. */
    @Test
    fun turnsACloudPlanOnOrOff() {
        val session = SignedIn()
        try {
            // The cloud plan page is expected to show the first device's first channel, so that
            // camera's cloudEnable is read first to know which way the click must turn it.
            val serial = DeviceManager.getDevice()[0].deviceSerial
            val camera = session.cloud.state.findAccount("demo").devices.first { it.deviceSerial == serial }.cameras.first()
            val before = camera.cloudEnable == 1
            Robolectric.buildActivity(HikTestActivity::class.java).setup().get()
                .findViewById<Button>(ViewIds4.react_native_bundle_info).performClick()
            // The button starts two activities; of the next two intents recorded, the one for
            // DeviceCloudPlanActivity is picked, whatever their order.
            val started = listOf(SignedIn.nextStarted(), SignedIn.nextStarted()).first { it.component?.className == DeviceCloudPlanActivity::class.java.name }
            val page = Robolectric.buildActivity(DeviceCloudPlanActivity::class.java, started).setup().get()
            val list = page.findViewById<ListView>(R.id.page_list)
            // Waits until row 0 shows the stored state, so the click below toggles from a known
            // value.
            waitFor { list.isItemChecked(0) == before }
            list.performItemClick(list, 0, 0)
            // Both sides must flip: if before was true, cloudEnable must no longer be 1 and row 0
            // must be unchecked.
            waitFor { (camera.cloudEnable == 1) != before && list.isItemChecked(0) != before }
            assertTrue((camera.cloudEnable == 1) != before && list.isItemChecked(0) != before)
        } finally {
            session.signOut()
        }
    }
}

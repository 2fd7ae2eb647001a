package com.hikvision.hikconnect.test

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.hikvision.hikconnect.test.activate.HikTestActivateActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
}

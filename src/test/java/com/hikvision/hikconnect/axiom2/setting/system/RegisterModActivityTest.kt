package com.hikvision.hikconnect.axiom2.setting.system

import android.content.Intent
import android.os.Looper
import android.widget.Button
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.axiom2.PanelSession
import unnamed.IdRes
import unnamed.StringResourceIds

/**
 * Register mode: opening the page puts the panel's receiver into register mode for the chosen kind
 * of peripheral (addresses not given are left out), and the button takes it out again.
 */
@RunWith(RobolectricTestRunner::class)
class RegisterModActivityTest {
    private lateinit var session: PanelSession
    private val server get() = session.server

    @Before
    fun setUp() {
        session = PanelSession(SERIAL, online = true)
    }

    @After
    fun tearDown() = session.stop()

    private fun awaitMode(mode: String): JsonObject? {
        val end = System.currentTimeMillis() + 10000
        var doc: JsonObject? = null
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            doc = synchronized(server.panel(SERIAL)) { server.panel(SERIAL).documents[PATH] }
                ?.asJsonObject?.getAsJsonObject("RegisterMode")
            if (doc?.get("mode")?.asString == mode) break
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return doc
    }

    @Test
    fun entersAndLeavesRegisterMode() {
        val intent = Intent(RuntimeEnvironment.getApplication(), RegisterModActivity::class.java)
            .putExtra("intent_keypad_address", 2).putExtra("intent_ex_dev_type", "Siren")
        val activity = Robolectric.buildActivity(RegisterModActivity::class.java, intent).setup().get()

        val enter = awaitMode("enter")!!
        assertEquals(2, enter.get("keypadAddress").asInt)
        assertEquals("siren", enter.get("exDevType").asString)
        assertFalse(enter.has("wirelessRecvAddress"))

        // The button sends exit once the page has heard that entering went through.
        val button = activity.findViewById<Button>(IdRes.btn_exit)
        val exitLabel = activity.getString(StringResourceIds.ax2_exit_registermode)
        val end = System.currentTimeMillis() + 10000
        while (button.text.toString() != exitLabel && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        button.performClick()
        assertEquals("exit", awaitMode("exit")?.get("mode")?.asString)
    }

    companion object {
        const val SERIAL = "Q12345678"
        const val PATH = "/ISAPI/SecurityCP/Configuration/registerMode"
    }
}

/*
 * Covers register mode against a PanelSession started online. The first test opens the page with a
 * keypad address and a kind. It waits for the panel's registerMode document to read enter, then
 * waits for the button to show its exit label before tapping it and expecting exit. The second
 * test starts at the main page, which learns of the wireless receiver, and goes through system
 * options and the receiver picker. It checks the intent that would open register mode. awaitMode
 * is the shared poll: each round it idles the main looper and reads the panel document under the
 * panel's lock.
 */
package com.hikvision.hikconnect.axiom2.setting.system

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity
import com.hikvision.hikconnect.axiom2.setting.system.select.WirelessReceiverSelectActivity
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.axiom2.PanelSession
import standin.waitFor
import unnamed.DeviceManager2
import unnamed.R
import unnamed.StringResourceIds

/**
 * Register mode: opening the page puts the panel's receiver into register mode for the chosen kind
 * of peripheral (addresses not given are left out), and the button takes it out again.
 */
@RunWith(RobolectricTestRunner::class)
class RegisterModActivityTest {
    private lateinit var session: PanelSession
    /**
     * A getter, so every use reads the server of the session created in setUp.
     */
    private val server get() = session.server

    @Before
    fun setUp() {
        session = PanelSession(SERIAL, online = true)
    }

    @After
    fun tearDown() = session.stop()

    /**
     * Returns the RegisterMode object once its mode equals mode. After ten seconds it returns
     * whatever was read last instead, which may be null or hold another mode. Callers decide
     * whether that counts as a failure.
     */
    private fun awaitMode(mode: String): JsonObject? {
        val end = System.currentTimeMillis() + 10000
        var doc: JsonObject? = null
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // A missing document or a missing RegisterMode object gives null through the ?. chain
            // instead of throwing, so polling continues.
            doc = synchronized(server.panel(SERIAL)) { server.panel(SERIAL).documents[PATH] }
                ?.asJsonObject?.getAsJsonObject("RegisterMode")
            if (doc?.get("mode")?.asString == mode) break
            Thread.sleep(10)
        }
        // One more idle lets the page handle the reply that produced the match before the caller
        // inspects the page.
        shadowOf(Looper.getMainLooper()).idle()
        return doc
    }

    @Test
    fun entersAndLeavesRegisterMode() {
        val intent = Intent(RuntimeEnvironment.getApplication(), RegisterModActivity::class.java)
            .putExtra("intent_keypad_address", 2).putExtra("intent_ex_dev_type", "Siren")
        val activity = Robolectric.buildActivity(RegisterModActivity::class.java, intent).setup().get()

        // The !! fails the test at this point if enter never appeared within ten seconds.
        val enter = awaitMode("enter")!!
        assertEquals(2, enter.get("keypadAddress").asInt)
        // The extra was passed as "Siren" but arrives at the panel in lower case.
        assertEquals("siren", enter.get("exDevType").asString)
        // No receiver address extra was given, so the document must leave this key out entirely.
        assertFalse(enter.has("wirelessRecvAddress"))

        // The button sends exit once the page has heard that entering went through.
        val button = activity.findViewById<Button>(R.id.btn_exit)
        // The label is taken from the string resource, so the comparison follows whatever wording
        // the resources hold.
        val exitLabel = activity.getString(StringResourceIds.ax2_exit_registermode)
        val end = System.currentTimeMillis() + 10000
        while (button.text.toString() != exitLabel && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        button.performClick()
        // If awaitMode gives up and returns null, the ?. chain yields null and the assertion fails
        // rather than throwing.
        assertEquals("exit", awaitMode("exit")?.get("mode")?.asString)
    }

    /** A8 from the settings' System options: a kind chosen and the receiver picked open register mode for them. */
    @Test
    fun systemOptionsLeadThroughTheReceiverToRegisterMode() {
        // The panel's page learns of its wireless receiver.
        Robolectric.buildActivity(Axiom2MainActivity::class.java).setup()
        // Waited on first, so that the options page built next starts with the receiver already
        // known.
        waitFor("the receiver known") { DeviceManager2.getInstance().wirelessMode }
        val options = Robolectric.buildActivity(SystemOptionActivity::class.java).setup().get()
        val kindRow = options.findViewById<View>(R.id.registerDeviceTypeGl)
        waitFor("the kinds offered") { kindRow.visibility == View.VISIBLE }
        kindRow.performClick()
        // The sheet's entries sit two levels under the dialog's content view: the content's first
        // child, then that child's first child. The entries are the TextViews scanned on the next
        // line.
        val sheet = (ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
        // The entry is matched by the display name of the Detector kind, so the match uses the
        // same string resource the sheet shows.
        val detector = options.getString(ExtDevType.Detector.nameResId)
        (0 until sheet.childCount).map { sheet.getChildAt(it) as TextView }.first { it.text.toString() == detector }.performClick()
        options.findViewById<View>(R.id.startRegisterTv).performClick()

        // Built from the intent the options page started, which carries the chosen kind on to the
        // picker.
        val pick = Robolectric.buildActivity(WirelessReceiverSelectActivity::class.java, shadowOf(options).nextStartedActivity).setup().get()
        waitFor("the receiver listed") { pick.moduleInfos.isNotEmpty() }
        // The receiver chosen shows its check mark.
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: listOf())
        // Idling lets the picker bind its rows before views walks the whole window tree looking
        // for the check mark.
        shadowOf(Looper.getMainLooper()).idle()
        // Any check icon that is shown and has a drawable passes, so this holds as soon as one
        // receiver is marked chosen.
        assertTrue(views(pick.window.decorView).any { it.id == R.id.iv_checked && it.isShown && (it as android.widget.ImageView).drawable != null })
        pick.findViewById<View>(R.id.nextBtn).performClick()
        val register = shadowOf(pick).nextStartedActivity
        assertEquals(RegisterModActivity::class.java.name, register.component?.className)
        assertEquals("Detector", register.getStringExtra("intent_ex_dev_type"))
        // The receiver's module type is passed on from the picker along with the kind.
        assertEquals("triX", register.getStringExtra("device_receiver_module_type"))
    }

    companion object {
        const val SERIAL = "Q12345678"
        /**
         * The panel document that awaitMode reads.
         */
        const val PATH = "/ISAPI/SecurityCP/Configuration/registerMode"
    }
}

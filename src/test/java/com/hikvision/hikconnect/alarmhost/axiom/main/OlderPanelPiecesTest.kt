/*
 * Robolectric tests drive the older panel's module lock, repeater, IP channel, add wireless device
 * and output pages against a panel server held by a PanelSession. Each test opens a page for the
 * serial and acts on its views. It then polls with waitFor until the panel's state on the server,
 * or the page's views, change, because the answers arrive asynchronously. Changes to panel state,
 * and some reads, are made while holding the lock on the session's server object.
 */
package com.hikvision.hikconnect.alarmhost.axiom.main

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.alarmhost.axiom.setting.extdev.ModuleSecurityActivity
import com.hikvision.hikconnect.alarmhost.axiom.setting.extdev.OutputModuleSettingActivity
import com.hikvision.hikconnect.alarmhost.axiom.setting.extdev.RepeaterSettingActivity
import com.hikvision.hikconnect.alarmhost.axiom.setting.ipc.IpcChannelListActivity
import com.hikvision.hikconnect.alarmhost.axiom.setting.ipc.IpcChannelSettingActivity
import com.hikvision.hikconnect.alarmhost.axiom.view.AddWirelessDeviceActivity
import com.hikvision.hikconnect.alarmhost.axiom.view.WirelessRecvListActivity
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.constant.OutputStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import standin.axiom2.PanelSession
import standin.cloud.SignedIn
import standin.waitFor
import unnamed.DeviceCache
import unnamed.R

/** The older panel's pages written from their pieces, each against the panel stand-in. */
@RunWith(RobolectricTestRunner::class)
class OlderPanelPiecesTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own session, and the After
     * method stops it.
     */
    private val session = PanelSession(SERIAL)
    /**
     * This is a getter, so every use looks the panel up on the server again instead of keeping one
     * reference.
     */
    private val panel get() = session.server.panel(SERIAL)

    @After
    fun stop() = session.stop()

    /**
     * Every page in this class is opened through this extra for the same serial the session
     * serves.
     */
    private fun intent(page: Class<*>) = Intent(RuntimeEnvironment.getApplication(), page)
        .putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", SERIAL)

    /** A locked keypad is unlocked at the panel, and the page reads the locks again. */
    @Test
    fun aLockedKeypadIsUnlocked() {
        // The keypad is locked before the page is built, so the page's first read already finds it
        // locked.
        synchronized(session.server) { panel.peripherals.first { it.kind == "Keypad" }.locked = true }
        val page = Robolectric.buildActivity(ModuleSecurityActivity::class.java, intent(ModuleSecurityActivity::class.java)).setup().get()
        val locks = page.findViewById<LinearLayout>(R.id.older_panel_module_locks)
        // An enabled row stands for a locked module, and the last wait expects no enabled rows
        // once the keypad is unlocked.
        waitFor("the locked keypad") { locks.children.any { it.isEnabled && (it as Button).text.startsWith("keypad 1") } }
        locks.children.first { it.isEnabled }.performClick()
        waitFor("the keypad unlocked") { !panel.peripherals.first { it.kind == "Keypad" }.locked }
        waitFor("the locks read again") { locks.children.none { it.isEnabled } }
    }

    /** The repeater page shows the panel's repeater. */
    @Test
    fun theRepeaterPageShowsThePanelsRepeater() {
        val page = Robolectric.buildActivity(RepeaterSettingActivity::class.java, intent(RepeaterSettingActivity::class.java)).setup().get()
        waitFor("the repeater") { page.findViewById<TextView>(R.id.older_panel_repeater_name_tv).text == "Stair repeater" }
    }

    /**
     * A camera with four inputs is offered input by input and the one picked is the channel's; a channel whose camera
     * is off the panel's network shows the error.
     */
    @Test
    fun anIpChannelTakesTheCameraInputPicked() {
        val page = Robolectric.buildActivity(IpcChannelSettingActivity::class.java, intent(IpcChannelSettingActivity::class.java)).setup().get()
        page.findViewById<EditText>(R.id.older_panel_ipc_ip_et).setText("192.168.1.65")
        page.findViewById<Button>(R.id.older_panel_ipc_save_btn).performClick()
        var opened: Intent? = null
        // nextStartedActivity consumes the started intent, so the elvis operator keeps the first
        // one seen instead of overwriting it with null on a later poll.
        waitFor("the inputs page") { opened = opened ?: shadowOf(page).nextStartedActivity; opened != null }
        // The page hands the inputs page the camera's four inputs as the channel count.
        assertEquals(4, opened!!.getIntExtra("key_channel_num", 0))
        val inputs = Robolectric.buildActivity(IpcChannelListActivity::class.java, opened).setup().get()
        (inputs.findViewById<LinearLayout>(R.id.older_panel_root).getChildAt(2) as Button).performClick()
        val channel = "/ISAPI/ContentMgmt/InputProxy/channels/1"
        waitFor("the channel saved") { panel.documents.containsKey(channel) }
        waitFor("the save told") { ShadowToast.getTextOfLatestToast() == inputs.getString(R.string.save_success) }
        assertEquals(2, panel.documents[channel]!!.asJsonObject.getAsJsonObject("InputProxyChannel")
            .getAsJsonObject("sourceInputPortDescriptor").get("srcInputPort").asInt)

        // The channel now points at a camera address that the page, opened afresh, reports as
        // unreachable.
        synchronized(session.server) { panel.documents[channel] = com.google.gson.JsonParser.parseString(
            "{\"InputProxyChannel\":{\"id\":1,\"sourceInputPortDescriptor\":{\"ipAddress\":\"10.0.0.9\"}}}") }
        val other = Robolectric.buildActivity(IpcChannelSettingActivity::class.java, intent(IpcChannelSettingActivity::class.java)).setup().get()
        waitFor("the error") { other.findViewById<TextView>(R.id.tv_error).visibility == View.VISIBLE }
        assertEquals(other.getString(R.string.axiom_netUnreachable), other.findViewById<TextView>(R.id.tv_error).text.toString())
    }

    /**
     * An output module typed by its serial and linked to the receiver picked on the receivers' page (its result handed
     * back as the system hands it) is written to the panel, through the cloud, under the first free id.
     */
    @Test
    fun anOutputModuleIsAddedThroughTheReceiverPicked() {
        // The cloud sign-in is undone in the finally block even if an assertion fails.
        val signedIn = SignedIn()
        try {
            // The device's cloud traffic goes to the session's server, with the trailing slash
            // removed from its address.
            signedIn.cloud.state.connectDevice(SERIAL, session.server.address.removeSuffix("/"))
            val page = Robolectric.buildActivity(AddWirelessDeviceActivity::class.java, intent(AddWirelessDeviceActivity::class.java)).setup().get()
            page.findViewById<EditText>(R.id.older_panel_serial_et).setText("M12345678")
            page.findViewById<Button>(R.id.older_panel_receiver_btn).performClick()
            // The intent and request code kept here are used again to hand the receivers' result
            // back to the page.
            val asked = shadowOf(page).nextStartedActivityForResult
            val receivers = Robolectric.buildActivity(WirelessRecvListActivity::class.java, asked.intent).setup().get()
            val root = receivers.findViewById<LinearLayout>(R.id.older_panel_root)
            // The list lays its rows out as the screen draws it.
            fun row() = (root.children.firstOrNull { it is RecyclerView } as RecyclerView?)?.apply {
                // Measuring exactly 1000 by 2000 pixels and laying out makes the RecyclerView bind
                // its rows, because without a layout pass getChildAt(0) stays null.
                measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
                layout(0, 0, 1000, 2000)
            }?.getChildAt(0)
            // row() runs again on each poll, because the receivers arrive after the page starts.
            waitFor("the receivers") { row() != null }
            // The name is read before the click so it can be compared with the receiver button's
            // label afterwards.
            val picked = row()!!.findViewById<TextView>(R.id.tv_name).text.toString()
            row()!!.performClick()
            // The receivers' page's result handed to the page (Robolectric's receiveResult didn't reach it here).
            shadowOf(page).callOnActivityResult(asked.requestCode, shadowOf(receivers).resultCode, shadowOf(receivers).resultIntent)
            val submit = page.findViewById<Button>(R.id.submit_btn)
            assertEquals(picked, page.findViewById<Button>(R.id.older_panel_receiver_btn).text.toString())
            assertTrue(submit.isEnabled)
            submit.performClick()
            waitFor("the page closed") { page.isFinishing }
            // Only keys ending in a digit are kept, so just per-id module documents count, and
            // single() fails if none or more than one module was written.
            val module = panel.documents.filterKeys { it.startsWith("/ISAPI/SecurityCP/Configuration/outputModules/") && it.last().isDigit() }
                .values.single().asJsonObject.getAsJsonObject("OutputModule")
            assertEquals("M12345678", module.get("seq").asString)
            // The -1 default makes the check fail if the receivers' page returned no receiver id.
            assertEquals(shadowOf(receivers).resultIntent.getIntExtra("recv_id", -1), module.get("linkageAddress").asInt)
        } finally {
            signedIn.signOut()
        }
    }

    /** A wireless keypad typed by its serial, for the area picked, is written under the first free id (keypad 1 is taken). */
    @Test
    fun aKeypadIsAddedUnderTheFirstFreeId() {
        val page = Robolectric.buildActivity(AddWirelessDeviceActivity::class.java,
            intent(AddWirelessDeviceActivity::class.java).putExtra("device_type", 4)).setup().get()
        page.findViewById<EditText>(R.id.older_panel_serial_et).setText("K12345678")
        val areas = page.findViewById<Button>(R.id.older_panel_subsystem_btn)
        // The area button is waited for until it is enabled, and the wait's label ties this to the
        // keypads' capability arriving.
        waitFor("the keypads' capability") { areas.isEnabled }
        areas.performClick()
        // The test picks the dialog's third item, and the subsystems assertion expects that to be
        // area 2.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2)
        page.findViewById<Button>(R.id.submit_btn).performClick()
        waitFor("the page closed") { page.isFinishing }
        // Id 2 is expected because keypad 1 already exists, and the not-null assertion fails if
        // nothing was written there.
        val keypad = synchronized(session.server) { panel.peripheral("Keypad", 2) }!!
        assertEquals("K12345678", keypad.seq)
        assertEquals(listOf(2), keypad.subsystems)
    }

    /** An output is switched on at the panel once confirmed; its row and the cache then show it on. */
    @Test
    fun anOutputIsSwitchedOnOnceConfirmed() {
        val page = Robolectric.buildActivity(OutputModuleSettingActivity::class.java, intent(OutputModuleSettingActivity::class.java)).setup().get()
        val outputs = page.findViewById<LinearLayout>(R.id.older_panel_outputs)
        // The panel is expected to report exactly one output.
        waitFor("the outputs") { outputs.childCount == 1 }
        outputs.getChildAt(0).performClick()
        // Confirming the dialog is what lets the switch reach the panel.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The status is read under the server's lock, the same lock the other panel changes in
        // this class are made under.
        waitFor("the output switched on") { synchronized(session.server) { panel.output(1)!!.status } == "on" }
        waitFor("the row showing it") { (outputs.getChildAt(0) as Button).text.endsWith(page.getString(R.string.event_switch_on)) }
        // The shared device cache must also hold the new status, not only the row's text.
        assertEquals(OutputStatus.on, DeviceCache.getInstance().getOutput(1)!!.status)
    }

    private companion object {
        /**
         * The session, the intents and the panel lookups all use this one serial, so the page and
         * the server refer to the same panel.
         */
        const val SERIAL = "Q12345678"
    }
}

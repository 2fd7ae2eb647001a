/*
 * Robolectric tests that reach an extension module's settings page the way a user would. The path
 * runs from the main activity's Devices tab, to the module's row, to its devices page, and from
 * that page's first entry to the settings page. openSettings() does that walk, checks each started
 * intent's target class, and waits until the presenter has loaded moduleResp. One test switches
 * AUX power and renames the module, checking the panel and the page. The other opens the module's
 * mounted-device list and checks its device names in order.
 */
package com.hikvision.hikconnect.axiom2.extdev.extset

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.extdev.WiredExtDevActivity
import com.hikvision.hikconnect.axiom2.extdev.extset.extmod.ExtensionSettingActivity
import com.hikvision.hikconnect.axiom2.extdev.extset.mount.MountDeviceListActivity
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity
import com.hikvision.hikconnect.axiom2.main.DeviceFragment
import com.hikvision.hikconnect.axiom2.view.SwitchItemLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.axiom2.PanelSession
import standin.axiom2.PanelState
import standin.waitFor
import unnamed.DeviceListAdapter
import unnamed.R

/**
 * A5 extension module: the module's row on the Devices tab leads to its settings, which show the
 * stand-in panel's module; the AUX power switch and a new name are held by the panel.
 */
@RunWith(RobolectricTestRunner::class)
class ExtensionSettingActivityTest {
    /**
     * A new session and panel reference are made for each test; the session is stopped after it.
     */
    private lateinit var session: PanelSession
    private lateinit var panel: PanelState

    @Before
    fun setUp() {
        session = PanelSession(SERIAL, online = true)
        panel = session.server.panel(SERIAL)
    }

    @After
    fun tearDown() = session.stop()

    /**
     * Reads module 1 under the panel's lock, so every check sees the panel's current value.
     */
    private fun module() = synchronized(panel) { panel.peripheral("ExtensionModule", 1) }

    /** The settings page of the Devices tab's module named [name], through its devices page. */
    private fun openSettings(name: String): ExtensionSettingActivity {
        val main = Robolectric.buildActivity(Axiom2MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.rly_device_tab).performClick()
        // The Devices tab's fragment is taken as the second entry of the main adapter's fragments.
        val devices = main.homeAdapter!!.fragments[1] as DeviceFragment
        var row: DeviceListAdapter.Row? = null
        waitFor("the module's row") {
            val rv = devices.recyclerView
            // The list is measured and laid out on every poll, so rows added after the data
            // arrives get view holders. The 4000 height lets the module rows that the tests look
            // for be laid out and found.
            rv?.measure(0, 0)
            rv?.layout(0, 0, 1000, 4000)
            // Only DeviceListAdapter.Row holders are checked, and the first whose name matches is
            // used, so other row types are skipped.
            row = (0 until (rv?.childCount ?: 0)).map { rv!!.getChildViewHolder(rv.getChildAt(it)) }
                .filterIsInstance<DeviceListAdapter.Row>().firstOrNull { it.name.text.toString() == name }
            row != null
        }
        row!!.root.performClick()
        // nextStartedActivity takes the intent the row click started; it must target
        // WiredExtDevActivity.
        val moduleIntent = shadowOf(main).nextStartedActivity
        assertEquals(WiredExtDevActivity::class.java.name, moduleIntent.component?.className)
        val modulePage = Robolectric.buildActivity(WiredExtDevActivity::class.java, moduleIntent).setup().get()
        // The devices list is the second child of the title bar's parent, so the test depends on
        // that layout order.
        val list = (modulePage.findViewById<View>(R.id.title_bar).parent as ViewGroup).getChildAt(1) as ListView
        // The first entry's view is built straight from the adapter and clicked; the settings page
        // is opened from that entry.
        list.adapter.getView(0, null, list).performClick()
        val settingsIntent = shadowOf(modulePage).nextStartedActivity
        assertEquals(ExtensionSettingActivity::class.java.name, settingsIntent.component?.className)
        val settings = Robolectric.buildActivity(ExtensionSettingActivity::class.java, settingsIntent).setup().get()
        // moduleResp is set once the module's settings load; until then the page's fields are not
        // filled.
        waitFor("the module's settings") { settings.presenter.moduleResp != null }
        return settings
    }

    @Test
    fun moduleSettingsAreHeldByThePanel() {
        val settings = openSettings("Expander")
        assertEquals("Expander", settings.findViewById<TextView>(R.id.tv_name).text.toString())

        settings.findViewById<SwitchItemLayout>(R.id.auxPowerSil).switchView.performClick()
        // The null-safe read makes a missing AUXPowerEnabled key count as not yet written.
        waitFor("AUX power on the panel") { module().settings.get("AUXPowerEnabled")?.asBoolean == true }

        settings.findViewById<TextView>(R.id.tv_name).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The edit field is found by walking the dialog's views, so the test does not need its id.
        findEdit(dialog.window!!.decorView)!!.setText("Garage expander")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The panel must take the name first; the page's label is then checked on its own, since
        // it updates only after that.
        waitFor("the new name on the panel") { module().name == "Garage expander" }
        waitFor("the new name on the page") { settings.findViewById<TextView>(R.id.tv_name).text.toString() == "Garage expander" }
    }

    /** A5: a receiver's external devices are the wireless detectors enrolled through it. */
    @Test
    fun aReceiversExternalDevicesAreItsWirelessDetectors() {
        // The "Receiver" row leads to a different module's settings page through the same path.
        val settings = openSettings("Receiver")
        settings.findViewById<View>(R.id.subsystemAi2).performClick()
        val mounted = Robolectric.buildActivity(MountDeviceListActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        // Both names must appear in this order, so an extra, missing or reordered device fails the
        // check.
        assertEquals(listOf("Kitchen smoke", "Garden camera"), mounted.mountDevices!!.map { it.name })
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null when the tree has
     * none.
     */
    private fun findEdit(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findEdit(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    companion object {
        const val SERIAL = "Q12345678"
    }
}

package com.hikvision.hikconnect.axiom2.setting

import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity
import com.hikvision.hikconnect.axiom2.setting.communication.arc.ArcConfigActivity
import com.hikvision.hikconnect.axiom2.setting.communication.ftp.FTPActivity
import com.hikvision.hikconnect.axiom2.setting.communication.wifichange.WifiChangeActivity
import com.hikvision.hikconnect.axiom2.setting.eventvideo.EventVideoSettingActivity
import com.hikvision.hikconnect.axiom2.setting.model.SettingTypeEnum
import com.hikvision.hikconnect.axiom2.setting.subsystem.SubsystemMaintainActivity
import com.hikvision.hikconnect.axiom2.setting.system.SystemConfigActivity
import com.hikvision.hikconnect.axiom2.setting.ussd.USSDActivity
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import standin.axiom2.PanelSession
import standin.cloud.SignedIn
import standin.waitFor
import unnamed.DeviceManager2
import unnamed.R
import unnamed.UserManager

/**
 * A2: the panel's settings, opened from the panel's home page as the app opens them, show the
 * panel's name; renaming and restarting reach the stand-in panel, and deleting takes the panel out
 * of the account (an online one after the verify dialog).
 */
@RunWith(RobolectricTestRunner::class)
class Axiom2SettingActivityTest {
    private lateinit var session: PanelSession
    private val panel get() = session.server.panel(SERIAL)

    @Before
    fun setUp() {
        session = PanelSession(SERIAL, online = true)
        DeviceInfoExt.deviceInfoExMap[SERIAL]!!.setDeviceName("Home panel")
        DeviceManager2.getInstance().userName = "demo"
        panel.cloudUsers.add(JsonObject().apply {
            addProperty("id", 1)
            addProperty("userName", "demo")
            addProperty("userLevel", "administrator")
            add("RemotePermission", JsonObject().apply { addProperty("restartOrShutdown", true) })
        })
    }

    /** The pages a test opened, closed after it (a page left open stays subscribed to the app's events). */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
        session.stop()
    }

    /** The settings page, opened with the settings button of the panel's home page. */
    private fun openSettings(): Axiom2SettingActivity {
        val main = Robolectric.buildActivity(Axiom2MainActivity::class.java).setup().also { opened.add(it) }.get()
        val titleBar = main.findViewById<TitleBar>(R.id.title_bar)
        titleBar.rightLayout.getChildAt(titleBar.rightLayout.childCount - 1).performClick()
        val intent = shadowOf(main).nextStartedActivity
        return Robolectric.buildActivity(Axiom2SettingActivity::class.java, intent).setup().also { opened.add(it) }.get()
    }

    private fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                find(view.getChildAt(i), test)?.let { return it }
            }
        }
        return null
    }

    /** The list laid out, as Robolectric draws no frame of its own. */
    private fun list(activity: Axiom2SettingActivity): RecyclerView =
        activity.findViewById<RecyclerView>(R.id.settingRv).apply {
            measure(0, 0)
            layout(0, 0, 1000, 4000)
        }

    private fun row(activity: Axiom2SettingActivity, text: String): View? {
        val list = list(activity)
        return find(list) { it is TextView && it.text.toString() == text }?.let { label ->
            var view: View = label
            while (view.parent !== list) view = view.parent as View
            view
        }
    }

    @Test
    fun showsThePanelsNameAndRenamesIt() {
        val activity = openSettings()
        val name = { list(activity).findViewById<TextView>(R.id.device_name)?.text?.toString() }
        waitFor("the panel's name") { name() == "Home panel" }
        list(activity).findViewById<TextView>(R.id.device_name).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        (find(dialog.window!!.decorView) { it is EditText } as EditText).setText("Garage panel")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("the panel renamed") { panel.name == "Garage panel" }
        waitFor("the new name shown") { name() == "Garage panel" }
    }

    @Test
    fun aConfirmedRestartReachesThePanel() {
        val activity = openSettings()
        val restart = activity.getString(R.string.ax2_device_restart)
        waitFor("the restart row") { row(activity, restart) != null }
        row(activity, restart)!!.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("the panel restarted") { panel.reboots == 1 }
    }

    /** A12: a panel with a SIM card lists its balance query among the communication settings. A2: other rows' pages. */
    @Test
    fun theSimBalanceRowOpensTheBalanceQuery() {
        panel.cloudUsers.last().getAsJsonObject("RemotePermission").addProperty("parameterConfig", true)
        val activity = openSettings()
        val sim = activity.getString(R.string.ax2_setting_sim_balance)
        waitFor("the SIM balance row") { row(activity, sim) != null }
        row(activity, sim)!!.performClick()
        assertEquals(USSDActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The general options and (without web configuration) alarm receiving centre rows open their pages too.
        row(activity, activity.getString(R.string.ax2_setting_system_config))!!.performClick()
        assertEquals(SystemConfigActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        row(activity, activity.getString(R.string.ax2_alarmReceiverCenter))!!.performClick()
        assertEquals(ArcConfigActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // So do the event video, FTP and Wi-Fi change rows, and the areas group, whose page lists the panel's areas.
        for ((type, page) in listOf(SettingTypeEnum.VideoParameter to EventVideoSettingActivity::class.java,
                SettingTypeEnum.FTP to FTPActivity::class.java, SettingTypeEnum.WifiChange to WifiChangeActivity::class.java,
                SettingTypeEnum.Subsystem to SubsystemMaintainActivity::class.java)) {
            val view = row(activity, activity.getString(type.nameResId))!!
            (find(view) { it.id == R.id.setting_parent_rl } ?: view).performClick()
            assertEquals(page.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
        val areas = Robolectric.buildActivity(SubsystemMaintainActivity::class.java).setup().also { opened.add(it) }.get()
        val shown = { text: String -> find(areas.window.decorView.apply { measure(0, 0); layout(0, 0, 1000, 2000) }) { it is TextView && it.text == text } != null }
        assertEquals(listOf(true, true), listOf(shown("Area 2"), shown("Disabled")))
    }

    @Test
    fun deletingAnOfflinePanelTakesItOutOfTheAccount() {
        val signedIn = SignedIn()
        try {
            // The demo account's panel.
            val account = signedIn.cloud.state.findAccount("demo")
            DeviceInfoExt.deviceInfoExMap[SERIAL]!!.setDeviceStatus(2)
            val activity = openSettings()
            activity.findViewById<View>(R.id.deleteDeviceTv).performClick()
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            waitFor("the panel out of the account") { account.devices.none { it.deviceSerial == SERIAL } }
            waitFor("the settings closed") { activity.isFinishing }
        } finally {
            signedIn.signOut()
        }
    }

    /** An online panel is deleted through the verify dialog, which first takes the account's user off the panel. */
    @Test
    fun deletingAnOnlinePanelTakesTheAccountOffThePanelFirst() {
        val signedIn = SignedIn()
        try {
            // The account the user signed in with, as the login keeps it.
            UserManager.saveUserToDb(2, null, "demo", "Demo1234")
            // The demo account's panel.
            val account = signedIn.cloud.state.findAccount("demo")
            val activity = openSettings()
            activity.findViewById<View>(R.id.deleteDeviceTv).performClick()
            // The confirmation comes once the panel has answered that no area is armed.
            val ask = activity.getString(R.string.detail_del_device_btn_tip)
            waitFor("the confirmation") { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() } == ask }
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            waitFor("the account's user off the panel") { panel.cloudUsers.none { it.get("userName").asString == "demo" } }
            waitFor("the panel out of the account") { account.devices.none { it.deviceSerial == SERIAL } }
            waitFor("the settings closed") { activity.isFinishing }
        } finally {
            signedIn.signOut()
        }
    }

    companion object {
        const val SERIAL = "Q12345678"
    }
}

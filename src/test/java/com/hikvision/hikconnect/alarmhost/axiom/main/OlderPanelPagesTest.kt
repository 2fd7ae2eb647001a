/*
 * Drives each page of the older alarm panel against one PanelSession for SERIAL. Every page is
 * built from an intent that carries SERIAL in the device-id extra, and every test waits with
 * waitFor because the page answers come asynchronously. Once the wait ends, the test asserts on
 * the panel's state held by session.server, such as alarms, cards, language, zones and reboots.
 * The session is stopped after each test.
 */
package com.hikvision.hikconnect.alarmhost.axiom.main

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.alarmhost.axiom.setting.AxiomDeviceSettingActivity
import com.hikvision.hikconnect.alarmhost.axiom.setting.AxiomSettingActivity
import com.hikvision.hikconnect.alarmhost.axiom.setting.extdev.SirenSettingActivity
import com.hikvision.hikconnect.alarmhost.axiom.view.CardManagementActivity
import com.hikvision.hikconnect.alarmhost.axiom.view.LanguageListActivity
import com.hikvision.hikconnect.alarmhost.axiom.view.LanguageSwitchProgressActivity
import com.hikvision.hikconnect.alarmhost.axiom.view.SelectZoneTypeActivity
import com.hikvision.hikconnect.alarmhost.axiom.setting.systemmaintain.SystemMaintainActivity
import com.hikvision.hikconnect.alarmhost.scp.activity.AlarmAddDeviceActivity
import com.hikvision.hikconnect.alarmhost.scp.activity.AlarmHostDelayActivity
import com.hikvision.hikconnect.alarmhost.scp.activity.AlarmMainActivity
import com.hikvision.hikconnect.alarmhost.scp.activity.AlarmTimeSettingActivity
import com.hikvision.hikconnect.alarmhost.scp.activity.DefendSettingActivity
import com.hikvision.hikconnect.sdk.eventbus.RefreshCardEvent
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import standin.axiom2.PanelSession
import standin.waitFor
import unnamed.LanguageItem
import unnamed.R

/** The older alarm panel's pages, each against the panel stand-in. */
@RunWith(RobolectricTestRunner::class)
class OlderPanelPagesTest {
    /**
     * JUnit creates a new instance for every test, so each test gets its own session.
     */
    private val session = PanelSession(SERIAL)
    /**
     * The getter reads the panel from the server on every access, so it always reflects the latest
     * changes.
     */
    private val panel get() = session.server.panel(SERIAL)

    @After
    fun stop() = session.stop()

    /**
     * The extra key "com.hikvision.hikconnect.EXTRA_DEVICE_ID" is how each page learns which panel
     * to load.
     */
    private fun intent(page: Class<*>) = Intent(org.robolectric.RuntimeEnvironment.getApplication(), page)
        .putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", SERIAL)

    /**
     * Every child is cast to TextView, so a layout holding any other view fails here.
     */
    private fun texts(layout: LinearLayout) = layout.children.map { (it as TextView).text.toString() }.toList()

    /** The main page shows each enabled subsystem with its arming and zones, and the battery; the panic button alarms. */
    @Test
    fun theMainPageShowsTheSubsystemsAndSendsThePanicAlarm() {
        val page = Robolectric.buildActivity(AxiomMainNewActivity::class.java, intent(AxiomMainNewActivity::class.java)).setup().get()
        val subsystems = page.findViewById<LinearLayout>(R.id.older_panel_subsystems)
        // The zones may show before the arming: the page draws each answer as it comes.
        waitFor("the zones and arming") { texts(subsystems).any { it.startsWith("Area 1: disarm") && it.contains("Front door") } }
        // Exactly one subsystem row, for Area 1.
        assertEquals(1, subsystems.childCount)
        // The row text is passed as the message, so a failure prints what was actually shown.
        assertTrue(texts(subsystems)[0], texts(subsystems)[0].startsWith("Area 1: disarm"))
        waitFor("the battery") { page.findViewById<TextView>(R.id.older_panel_battery_tv).text.contains("100%") }
        page.findViewById<Button>(R.id.older_panel_alarm_btn).performClick()
        // The panic button sets the alarm flag of the panel's first subsystem.
        waitFor("the alarm") { panel.subsystems[0].alarm }
        assertFalse(panel.silentAlarm)
    }

    /** The settings page lists what the panel offers and opens the card page, which lists the panel's cards and reads them again on a new card. */
    @Test
    fun theSettingsPageOpensTheCardsOfThePanel() {
        val settings = Robolectric.buildActivity(AxiomSettingActivity::class.java, intent(AxiomSettingActivity::class.java)).setup().get()
        val rows = settings.findViewById<LinearLayout>(R.id.older_panel_setting_rows)
        // The host row appearing marks the settings list as loaded.
        waitFor("the rows") { texts(rows).contains(settings.getString(R.string.older_panel_setting_host)) }
        settings.findViewById<Button>(R.id.older_panel_cards_btn).performClick()
        // The card page is built from the intent the settings page started.
        val opened = shadowOf(settings).nextStartedActivity
        val cards = Robolectric.buildActivity(CardManagementActivity::class.java, opened).setup().get()
        val list = cards.findViewById<LinearLayout>(R.id.older_panel_cards)
        waitFor("the cards") { texts(list) == listOf("Blue tag") }
        // The card is added under a lock on the server object; posting RefreshCardEvent then makes
        // the page read the cards again, in order.
        synchronized(session.server) { panel.cards.add(com.google.gson.JsonParser.parseString("{\"id\":2,\"name\":\"Red tag\"}").asJsonObject) }
        EventBus.getDefault().post(RefreshCardEvent())
        waitFor("the new card") { texts(list) == listOf("Blue tag", "Red tag") }
    }

    /** A language picked on the list is switched to on the progress page, and the device page shows it. */
    @Test
    fun aLanguagePickedIsSwitchedTo() {
        val device = Robolectric.buildActivity(AxiomDeviceSettingActivity::class.java, intent(AxiomDeviceSettingActivity::class.java)).setup().get()
        val languageButton = device.findViewById<Button>(R.id.older_panel_language_btn)
        // The device page first shows English and is kept alive to check its update later.
        waitFor("the language") { languageButton.text.toString() == "Language: English" }
        val list = Robolectric.buildActivity(LanguageListActivity::class.java, intent(LanguageListActivity::class.java)).setup().get()
        val languages = list.findViewById<LinearLayout>(R.id.older_panel_languages)
        // The ListView is the layout's first child once loaded; before that it is null, hence the
        // nullable chain.
        fun rows() = (languages.getChildAt(0) as ListView?)?.adapter
        waitFor("the languages") { rows()?.count == 3 }
        // Item 0, the current language, starts checked.
        assertTrue((rows()!!.getItem(0) as LanguageItem).checked)
        (languages.getChildAt(0) as ListView).performItemClick(null, 1, 1)
        // The progress page is built from the list's started intent and finishes once the switch
        // is done.
        val progress = Robolectric.buildActivity(LanguageSwitchProgressActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        waitFor("the switch") { progress.isFinishing }
        assertEquals("Spanish", panel.language)
        // The device page updates its button without being rebuilt.
        assertEquals("Language: Spanish", languageButton.text.toString())
        // After the switch, the list is read again and item 1 becomes checked.
        waitFor("the list read again") { (rows()?.getItem(1) as LanguageItem?)?.checked == true }
    }

    /** A subsystem box on the device page enables the subsystem on the panel. */
    @Test
    fun aSubsystemIsEnabledFromTheDevicePage() {
        val device = Robolectric.buildActivity(AxiomDeviceSettingActivity::class.java, intent(AxiomDeviceSettingActivity::class.java)).setup().get()
        val list = device.findViewById<RecyclerView>(R.id.older_panel_subsystem_enable)
        // The list lays its rows out as the screen draws it.
        fun rows() = list.apply {
            // An exact 1000×2000 measure and layout makes the RecyclerView create its rows;
            // without it childCount stays 0.
            measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1000, 2000)
        }
        // The panel has two subsystems, and only the second starts unchecked.
        waitFor("the subsystems") { rows().childCount == 2 }
        assertFalse(list.getChildAt(1).findViewById<CheckBox>(R.id.select_cb).isChecked)
        list.getChildAt(1).performClick()
        waitFor("the second enabled") { panel.subsystems[1].enabled }
        waitFor("the list read again") { rows().getChildAt(1)?.findViewById<CheckBox>(R.id.select_cb)?.isChecked == true }
    }

    /** The siren page sounds the panel's siren and silences it again. */
    @Test
    fun theSirenIsSoundedAndSilenced() {
        val page = Robolectric.buildActivity(SirenSettingActivity::class.java, intent(SirenSettingActivity::class.java)).setup().get()
        val status = page.findViewById<TextView>(R.id.older_panel_siren_status_tv)
        // The siren starts off; the same button then toggles it on and back off.
        waitFor("the siren") { status.text.toString() == page.getString(R.string.older_panel_siren_off) }
        page.findViewById<Button>(R.id.older_panel_siren_btn).performClick()
        waitFor("sounding") { status.text.toString() == page.getString(R.string.older_panel_siren_on) }
        page.findViewById<Button>(R.id.older_panel_siren_btn).performClick()
        waitFor("silent") { status.text.toString() == page.getString(R.string.older_panel_siren_off) }
    }

    /** The SCP panel's main page opens its zones (with their areas) and their delays. */
    @Test
    fun theScpMainPageOpensTheZonesAndDelays() {
        val main = Robolectric.buildActivity(AlarmMainActivity::class.java, intent(AlarmMainActivity::class.java)).setup().get()
        main.findViewById<Button>(R.id.older_panel_zones_btn).performClick()
        // The zones page is built from the intent that the main page's button started.
        val zones = Robolectric.buildActivity(DefendSettingActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val zoneList = zones.findViewById<LinearLayout>(R.id.older_panel_zones)
        // One row per panel zone.
        waitFor("the zones") { zoneList.childCount == panel.zones.size }
        assertEquals("Front door: areas 1", texts(zoneList)[0])
        main.findViewById<Button>(R.id.older_panel_delays_btn).performClick()
        val delays = Robolectric.buildActivity(AlarmHostDelayActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val delayList = delays.findViewById<LinearLayout>(R.id.older_panel_delays)
        waitFor("the delays") { delayList.childCount == panel.zones.size }
        val front = panel.zones[0]
        // The expected delay row is built from the panel's own values for the first zone.
        assertEquals("Front door: entry ${front.enterDelay} s, exit ${front.exitDelay} s", texts(delayList)[0])
    }

    /** A tap on a zone of the SCP zones page gives it the type chosen; one on its delays sets the entry delay chosen. */
    @Test
    fun aZonesTypeAndEntryDelayAreSet() {
        val zones = Robolectric.buildActivity(DefendSettingActivity::class.java, intent(DefendSettingActivity::class.java)).setup().get()
        val zoneList = zones.findViewById<LinearLayout>(R.id.older_panel_zones)
        waitFor("the zones") { zoneList.childCount == panel.zones.size }
        zoneList.getChildAt(0).performClick()
        // The zones page waits for a result, so its intent is in the for-result queue.
        val typePage = Robolectric.buildActivity(SelectZoneTypeActivity::class.java, shadowOf(zones).nextStartedActivityForResult.intent)
            .setup().get()
        val types = typePage.findViewById<ListView>(R.id.older_panel_zone_types)
        // populateItems makes the ListView create its child views, so getChildAt returns a row.
        shadowOf(types).populateItems()
        // Position 1 is expected to set the zone type to "delay".
        types.performItemClick(types.getChildAt(1), 1, 1)
        waitFor("the type set") { typePage.isFinishing }
        assertEquals("delay", panel.zones[0].zoneType)

        val delays = Robolectric.buildActivity(AlarmHostDelayActivity::class.java, intent(AlarmHostDelayActivity::class.java)).setup().get()
        val delayList = delays.findViewById<LinearLayout>(R.id.older_panel_delays)
        waitFor("the delays") { delayList.childCount == panel.zones.size }
        delayList.getChildAt(0).performClick()
        // Item 0 of the dialog chooses the entry delay to edit.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        val timePage = Robolectric.buildActivity(AlarmTimeSettingActivity::class.java, shadowOf(delays).nextStartedActivityForResult.intent)
            .setup().get()
        val times = timePage.findViewById<ListView>(R.id.older_panel_times)
        shadowOf(times).populateItems()
        // Position 3 is expected to set a 60 s entry delay.
        times.performItemClick(times.getChildAt(3), 3, 3)
        waitFor("the delay set") { timePage.isFinishing }
        assertEquals(60, panel.zones[0].enterDelay)
    }

    /** The maintenance page restarts the panel once the user confirms. */
    @Test
    fun theMaintenancePageRestartsThePanel() {
        val page = Robolectric.buildActivity(SystemMaintainActivity::class.java, intent(SystemMaintainActivity::class.java)).setup().get()
        page.findViewById<Button>(R.id.older_panel_reboot_btn).performClick()
        // The restart is sent only after the positive button of the confirm dialog is clicked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("the page closed") { page.isFinishing }
        // One confirm gives exactly one reboot.
        assertEquals(1, panel.reboots)
    }

    /** A detector added by its serial and kind joins the subsystem, and the SCP panel's main page opens again. */
    @Test
    fun aDetectorIsAddedToItsSubsystem() {
        // The extras give the target subsystem 2 and the detector's serial.
        val page = Robolectric.buildActivity(AlarmAddDeviceActivity::class.java, intent(AlarmAddDeviceActivity::class.java)
            .putExtra("key_sub_system_id", 2).putExtra("key_serial_num", "Q00000009")).setup().get()
        // The zone count before the add, compared with the count after it.
        val zones = panel.zones.size
        page.findViewById<Button>(R.id.older_panel_add_detector_btn).performClick()
        // peekNextStartedActivity leaves the intent queued for the assertion on the next line.
        waitFor("the main page") { shadowOf(page).peekNextStartedActivity() != null }
        assertEquals(AlarmMainActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
        assertEquals(zones + 1, panel.zones.size)
        assertEquals("passiveInfraredDetector", panel.zones.last().detectorType)
        // The new zone belongs only to subsystem 2, as the extra asked.
        assertEquals(listOf(2), panel.zones.last().subsystems)
    }

    /**
     * The same serial names both the session's panel and each intent's device-id extra.
     */
    companion object {
        const val SERIAL = "Q12345678"
    }
}

package com.hikvision.hikconnect.alarmhost.axiom.view

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.hikvision.hikconnect.alarmhost.axiom.setting.extdev.CardSettingActivity
import com.hikvision.hikconnect.alarmhost.axiom.setting.extdev.KeyforbFunctionSettingActivity
import com.hikvision.hikconnect.alarmhost.axiom.setting.extdev.relay.select.SubTypeLinkageSelectActivity
import com.hikvision.hikconnect.alarmhost.common.AlarmDeviceSelectActivity
import com.hikvision.hikconnect.alarmhost.scp.activity.AlarmAddDeviceActivity
import com.hikvision.hikconnect.alarmhost.scp.activity.AlarmMainActivity
import com.hikvision.hikconnect.alarmhost.scp.activity.DetectorBindCameraActivity
import com.hikvision.hikconnect.alarmhost.scp.activity.SearchDefendIdActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import standin.axiom2.PanelSession
import standin.waitFor
import unnamed.CardCacheManager
import unnamed.DeviceDataCache
import unnamed.LateWarningTimeListener
import unnamed.R
import unnamed.ViewIds5
import java.util.Locale

/** The older alarm panel's card, keyfob, password, area, relay and zone search pages, each against the panel stand-in. */
@RunWith(RobolectricTestRunner::class)
class OlderPanelMorePagesTest {
    private val session = PanelSession(SERIAL)
    private val panel get() = session.server.panel(SERIAL)

    @After
    fun stop() = session.stop()

    private fun intent(page: Class<*>) = Intent(org.robolectric.RuntimeEnvironment.getApplication(), page)
        .putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", SERIAL)

    private fun document(path: String) = synchronized(session.server) { panel.documents["/ISAPI/SecurityCP$path"] as JsonObject? }

    /** Clicks the row whose text is [text], of the latest sheet or dialog unless [root] is given. */
    private fun pick(text: String, root: View = ShadowDialog.getLatestDialog().window!!.decorView) {
        fun find(view: View): View? = if (view is TextView && view.text.toString() == text) view
        else (view as? ViewGroup)?.children?.firstNotNullOfOrNull { find(it) }
        find(root)!!.performClick()
    }

    /** The card page's add button opens the adding page, whose button enrols the card held to the keypad. */
    @Test
    fun aCardIsAddedFromTheCardPage() {
        val cards = Robolectric.buildActivity(CardManagementActivity::class.java, intent(CardManagementActivity::class.java)).setup().get()
        cards.findViewById<Button>(R.id.older_panel_add_card_btn).performClick()
        val page = Robolectric.buildActivity(AddCardKeyfobActivity::class.java, shadowOf(cards).nextStartedActivity).setup().get()
        page.findViewById<Button>(R.id.older_panel_add_btn).performClick()
        waitFor("the card added") { page.isFinishing }
        assertEquals(2, panel.cards.size)
        waitFor("the card list read again") { cards.findViewById<LinearLayout>(R.id.older_panel_cards).childCount == 2 }
    }

    /** The keyfob adding page enrols a keyfob for the panel's first user. */
    @Test
    fun aKeyfobIsAddedForAUser() {
        val page = Robolectric.buildActivity(AddCardKeyfobActivity::class.java, intent(AddCardKeyfobActivity::class.java)
            .putExtra("com.hikvision.hikconnectEXTRA_ADD_REMOTE_CARD", 1)).setup().get()
        page.findViewById<Button>(R.id.older_panel_add_btn).performClick()
        waitFor("the keyfob added") { page.isFinishing }
        assertEquals("ann@example.com", document("/Configuration/remoteCtrl/2")!!.getAsJsonObject("RemoteCtrl").get("userName").asString)
    }

    /** A card's type is changed from the sheet of the types the panel's cards take. */
    @Test
    fun aCardsTypeIsChanged() {
        val page = Robolectric.buildActivity(CardSettingActivity::class.java, intent(CardSettingActivity::class.java)
            .putExtra("cardId", 1).putExtra("cardName", "Blue tag").putExtra("cardType", "operateCard")).setup().get()
        waitFor("the card types") { page.presenter.itemList.size == 3 }
        page.findViewById<Button>(R.id.older_panel_card_type_btn).performClick()
        pick("patrolCard")
        waitFor("the type written") { panel.cards[0].get("cardType").asString == "patrolCard" }
        waitFor("the type shown") { page.findViewById<TextView>(R.id.older_panel_card_tv).text.endsWith("patrolCard") }
    }

    /** The keypad password is sent encrypted with the key the panel's security capability gives. */
    @Test
    fun theKeypadPasswordIsChanged() {
        // The settings page may have kept the capability already: this page's own answer is waited for.
        CardCacheManager.getInstance().securityCapMap.remove(SERIAL)
        val page = Robolectric.buildActivity(ChangePwdActivity::class.java, intent(ChangePwdActivity::class.java)).setup().get()
        waitFor("the capability") { CardCacheManager.getInstance().securityCapMap.containsKey(SERIAL) }
        page.findViewById<EditText>(R.id.older_panel_password_et).setText("4321")
        page.findViewById<Button>(R.id.older_panel_password_save_btn).performClick()
        waitFor("the password changed") { page.isFinishing }
        val key = DeviceDataCache.getInstance().getEncryptKey(SERIAL, 100)
        assertEquals(ChangePwdPresenter.encrypt(key, "4321"), panel.cloudUsers[0].get("keypadPassword").asString)
    }

    /** A keyfob key given another function is written to the keyfob and shown. */
    @Test
    fun aKeyfobKeyIsGivenAFunction() {
        val page = Robolectric.buildActivity(KeyforbFunctionSettingActivity::class.java, intent(KeyforbFunctionSettingActivity::class.java))
            .setup().get()
        val first = page.findViewById<TextView>(ViewIds5.tv_first_function)
        waitFor("the keyfob") { first.text.toString() == page.getString(R.string.ax2_hostdef_disable) }
        first.performClick()
        pick(page.getString(R.string.ax2_status_away))
        waitFor("the function shown") { first.text.toString() == page.getString(R.string.ax2_status_away) }
        val keys = document("/Configuration/remoteCtrl/1")!!.getAsJsonObject("RemoteCtrl")
        assertEquals("away", keys.getAsJsonArray("SelKeyList")[0].asJsonObject.get("function").asString)
        assertEquals("Keyfob 1", keys.get("name").asString)
    }

    /** An area's page shows its zones and sets its late warning time, keeping its other times. */
    @Test
    fun anAreasLateWarningTimeIsSet() {
        val page = Robolectric.buildActivity(SubsysSettingActivity::class.java, intent(SubsysSettingActivity::class.java)
            .putExtra("key_sub_system_id", 1)).setup().get()
        waitFor("the zones") { page.findViewById<TextView>(R.id.older_panel_subsystem_zones_tv).text.contains("Front door") }
        waitFor("the times") { page.presenter.subSysTimeInfo.SubSysTime != null }
        LateWarningTimeListener(page).onTimeSet(null, 9, 5)
        waitFor("the time shown") { page.findViewById<TextView>(R.id.older_panel_late_warning_tv).text.endsWith("09:05") }
        val time = document("/Configuration/subSysTime/1")!!.getAsJsonObject("SubSysTime")
        assertEquals("09:05", time.get("lateWarning").asString)
        assertEquals("22:00", time.get("autoArmTime").asString)
    }

    /** On a phone whose language writes Arabic-Indic digits, the late warning time still goes to the panel as 09:05. */
    @Test
    fun anAreasLateWarningTimeIsSetOnAPhoneWritingArabicDigits() {
        val page = Robolectric.buildActivity(SubsysSettingActivity::class.java, intent(SubsysSettingActivity::class.java)
            .putExtra("key_sub_system_id", 1)).setup().get()
        waitFor("the times") { page.presenter.subSysTimeInfo.SubSysTime != null }
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.forLanguageTag("ar-EG-u-nu-arab"))
        try {
            LateWarningTimeListener(page).onTimeSet(null, 9, 5)
        } finally {
            Locale.setDefault(locale)
        }
        waitFor("the time shown") { page.findViewById<TextView>(R.id.older_panel_late_warning_tv).text.endsWith("09:05") }
        assertEquals("09:05", document("/Configuration/subSysTime/1")!!.getAsJsonObject("SubSysTime").get("lateWarning").asString)
    }

    /**
     * Opens the relay list and, once its one relay shows, that relay's linkage page. Gives the page and its event rows,
     * measured and laid out again at each call, once the 5 events show.
     */
    private fun openRelayLinkage(): Pair<SubTypeLinkageSelectActivity, () -> RecyclerView> {
        val relays = Robolectric.buildActivity(AlarmDeviceSelectActivity::class.java, intent(AlarmDeviceSelectActivity::class.java)).setup().get()
        val list = relays.findViewById<LinearLayout>(R.id.older_panel_relays)
        waitFor("the relays") { list.childCount == 1 }
        list.getChildAt(0).performClick()
        val page = Robolectric.buildActivity(SubTypeLinkageSelectActivity::class.java, shadowOf(relays).nextStartedActivity).setup().get()
        val rows = page.findViewById<RecyclerView>(R.id.older_panel_linkage_list)
        val laidOut = {
            rows.apply {
                measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
                layout(0, 0, 1000, 2000)
            }
        }
        waitFor("the events") { laidOut().childCount == 5 }
        return page to laidOut
    }

    /** Taps the linkage page's save button and gives the events the panel then holds for the relay. */
    private fun saveLinkage(page: SubTypeLinkageSelectActivity): JsonArray {
        page.findViewById<Button>(R.id.older_panel_linkage_save_btn).performClick()
        waitFor("the linkage saved") { document("/Configuration/output/9")!!.getAsJsonObject("Output").has("LinkageSubTypeList") }
        return document("/Configuration/output/9")!!.getAsJsonObject("Output").getAsJsonArray("LinkageSubTypeList")
    }

    /** The relay list opens a relay's linkage page, whose checked events are saved with the relay. */
    @Test
    fun aRelaysLinkageIsSaved() {
        val (page, laidOut) = openRelayLinkage()
        // The relay list kept the panel's output capability before it showed the relay.
        assertEquals(4, CardCacheManager.getInstance().capabilityMap[SERIAL]!!.id.max)
        laidOut().getChildAt(1).performClick()
        val linked = saveLinkage(page)
        assertEquals(listOf("zoneAlarm"), linked.map { it.asJsonObject.get("subType").asString })
    }

    /** A newly checked event's linkage switch turns on at the first tap and is saved on. */
    @Test
    fun aNewEventsLinkageSwitchedOnIsSavedOn() {
        val (page, laidOut) = openRelayLinkage()
        laidOut().getChildAt(1).performClick()
        laidOut().getChildAt(1).findViewById<View>(R.id.iv_linkage_enable).performClick()
        val linked = saveLinkage(page)
        assertEquals(listOf(true), linked.map { it.asJsonObject.get("linkageEnabled").asBoolean })
    }

    /** The zone search page finds the zone the panel enrols the detector as. */
    @Test
    fun theZoneOfADetectorIsFound() {
        val page = Robolectric.buildActivity(SearchDefendIdActivity::class.java, intent(SearchDefendIdActivity::class.java)
            .putExtra("key_serial_num", "Q00000009")).setup().get()
        val zone = panel.nextZoneId()
        waitFor("the zone found") { page.findViewById<TextView>(R.id.older_panel_search_status_tv).text.toString() ==
            page.getString(R.string.older_panel_search_zone_found, zone) }
        assertEquals(zone, shadowOf(page).resultIntent.getIntExtra("key_defend_id", -1))
    }

    /** "Not linked" on the SCP camera page unlinks the zone's camera once confirmed. */
    @Test
    fun aZonesCameraIsUnlinked() {
        panel.zones[0].relatedChanList = JsonArray().apply { add(JsonObject()) }
        val page = Robolectric.buildActivity(DetectorBindCameraActivity::class.java, intent(DetectorBindCameraActivity::class.java)
            .putExtra("key_defend_id", panel.zones[0].id).putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL", "C00000001")).setup().get()
        pick(page.getString(R.string.not_link), page.window.decorView)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("the camera unlinked") { page.isFinishing }
        assertEquals(0, panel.zones[0].relatedChanList.size())
    }

    /** A wired detector is added on the panel's first free zone input, and the SCP main page opens again. */
    @Test
    fun aWiredDetectorIsAdded() {
        val page = Robolectric.buildActivity(AlarmAddDeviceActivity::class.java, intent(AlarmAddDeviceActivity::class.java)).setup().get()
        page.findViewById<Button>(R.id.older_panel_add_wired_btn).performClick()
        waitFor("the main page") { shadowOf(page).peekNextStartedActivity() != null }
        assertEquals(AlarmMainActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
        assertEquals("Wired zone 1", panel.zones.last().name)
    }

    companion object {
        const val SERIAL = "Q12345678"
    }
}

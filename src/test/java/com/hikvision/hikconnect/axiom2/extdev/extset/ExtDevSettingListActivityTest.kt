/*
 * Robolectric tests for an output module's settings page, opened on module 1 with channel start 9,
 * so its output is the panel document at output/9. The page's content ends in a group of three
 * rows: the output's idle state, the tamper input mode, and the scenario entry. The first test
 * picks an idle state in a list dialog and checks the label, the panel document and the presenter.
 * The second test sets the idle state and then saves a fire alarm scenario. It checks that the
 * output document gains the alarm type and still holds the idle state.
 */
package com.hikvision.hikconnect.axiom2.extdev.extset

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.hikvision.hikconnect.axiom2.extdev.extset.scenario.ScenarioAddActivity
import org.robolectric.shadows.ShadowDialog
import standin.axiom2.PanelSession
import standin.waitFor
import unnamed.R

/** An output module's page: its output's idle state and its tamper input's mode, and an idle state chosen is saved. */
@RunWith(RobolectricTestRunner::class)
class ExtDevSettingListActivityTest {
    /**
     * The session is made with the test instance and stopped after each test.
     */
    private val session = PanelSession("Q12345678")

    @After
    fun tearDown() = session.stop()

    @Test
    fun theOutputsIdleStateChosenIsSaved() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ExtDevSettingListActivity::class.java)
            .putExtra("ext_dev_id_key", 1).putExtra("model_key", "DS-PM1-O1H-WE").putExtra("chan_no_start_key", 9)
        val page = Robolectric.buildActivity(ExtDevSettingListActivity::class.java, intent).setup().get()
        val content = page.findViewById<LinearLayout>(R.id.ll_ext_dev_setting)
        // The lambda looks up the last child again on each call, so it reads whatever group is
        // last at that moment, not one captured before the page filled in.
        val rows = { content.getChildAt(content.childCount - 1) as ViewGroup }
        val row = { i: Int -> (rows().getChildAt(i) as TextView).text.toString() }
        // Three rows mean the module settings and the scenario row are both shown: index 0 is the
        // idle state, 1 the tamper input, 2 the scenario.
        waitFor("the module's settings and the output's scenario") { rows().childCount == 3 }
        assertEquals("Output idle state: Normally open", row(0))
        assertEquals("Tamper input: Normally closed", row(1))
        rows().getChildAt(0).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // List item 1 is "Normally closed"; item 0 matches the loaded "Normally open".
        org.robolectric.Shadows.shadowOf(dialog.listView).performItemClick(1)
        // The label changes as soon as the item is picked, before the panel has answered.
        assertEquals("Output idle state: Normally closed", row(0))
        val panel = session.server.panel("Q12345678")
        waitFor("the panel holds the idle state") {
            // The value sits under the Output object of the output/9 document; "normallyClosed" is
            // what list item 1 saves.
            synchronized(panel) { panel.documents["/ISAPI/SecurityCP/Configuration/output/9"]!!.asJsonObject
                .getAsJsonObject("Output").get("originalStatus").asString == "normallyClosed" }
        }
        waitFor("the page keeps it") { page.presenter.outputInfo?.originalStatus == "normallyClosed" }
    }

    @Test
    fun aScenarioSavedSwitchesTheOutputOnFireAlarmsAndKeepsItsIdleState() {
        // Unlike the first test, no model extra is given here.
        val intent = Intent(RuntimeEnvironment.getApplication(), ExtDevSettingListActivity::class.java)
            .putExtra("ext_dev_id_key", 1).putExtra("chan_no_start_key", 9)
        val page = Robolectric.buildActivity(ExtDevSettingListActivity::class.java, intent).setup().get()
        val content = page.findViewById<LinearLayout>(R.id.ll_ext_dev_setting)
        val rows = { content.getChildAt(content.childCount - 1) as ViewGroup }
        waitFor("the scenario row") { rows().childCount == 3 }
        // An idle state chosen first stays once the scenario is saved.
        rows().getChildAt(0).performClick()
        shadowOf((ShadowDialog.getLatestDialog() as AlertDialog).listView).performItemClick(1)
        // The idle state must be stored before the scenario is opened, so the later check shows
        // that the scenario save kept it.
        waitFor("the page keeps the idle state") { page.presenter.outputInfo?.originalStatus == "normallyClosed" }
        rows().getChildAt(2).performClick()
        // The scenario page is built from the intent the output page started for a result.
        val scenario = Robolectric.buildActivity(ScenarioAddActivity::class.java, shadowOf(page).nextStartedActivityForResult.intent).setup().get()
        // The checkboxes and button are found by position: the first child of the content view's
        // first child.
        val boxes = (scenario.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
        (1 until boxes.childCount).map { boxes.getChildAt(it) }.first { (it as? CheckBox)?.text == scenario.getString(R.string.fire_event) }.performClick()
        (boxes.getChildAt(boxes.childCount - 1) as Button).performClick()
        waitFor("the scenario page closes saved") { scenario.isFinishing }
        // The scenario page must finish with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(scenario).resultCode)
        val output = session.server.panel("Q12345678").documents["/ISAPI/SecurityCP/Configuration/output/9"]!!.asJsonObject.getAsJsonObject("Output")
        // alarmTypes must hold only "fireAlarm", the one box ticked.
        assertEquals("[\"fireAlarm\"]", output.get("alarmTypes").toString())
        // The scenario save left originalStatus at "normallyClosed", the idle state picked before
        // it.
        assertEquals("normallyClosed", output.get("originalStatus").asString)
    }
}

/*
 * Robolectric tests for the transmitter settings page. setUp seeds the panel's documents with
 * transmitter 2 and an empty capabilities object, so the page reads its data from those paths. The
 * first test checks the name, serial and presenter id that the page shows. The second feeds a
 * selection to the page's subsystem listener and checks where it ends up: the presenter, the
 * stored transmitter document and the linked-areas label.
 */
package com.hikvision.hikconnect.axiom2.extdev

import android.content.Intent
import android.widget.TextView
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.axiom2.PanelSession
import standin.waitFor
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog
import unnamed.LinkageSubsystemListener
import unnamed.R

/** A3, a transmitter's page once it is added: its name and serial as the panel holds them. */
@RunWith(RobolectricTestRunner::class)
class TransmitterMultiSettingActivityTest {
    private lateinit var session: PanelSession

    @Before
    fun setUp() {
        session = PanelSession(SERIAL)
        // The transmitter document gives the name "Gate inputs" and serial "T0002". The
        // capabilities document is an empty JSON object.
        val documents = session.server.panel(SERIAL).documents
        documents["/ISAPI/SecurityCP/Configuration/transmitter/2"] = JsonParser.parseString("{\"name\":\"Gate inputs\",\"seq\":\"T0002\"}")
        documents["/ISAPI/SecurityCP/Configuration/transmitter/capabilities"] = JsonParser.parseString("{}")
    }

    @After
    fun tearDown() = session.stop()

    @Test
    fun showsTheTransmitterThePanelHolds() {
        val intent = Intent(RuntimeEnvironment.getApplication(), TransmitterMultiSettingActivity::class.java)
            .putExtra("transmitter_id_key", 2).putExtra("model_key", "DS-PM1-I4-WE").putExtra("from_add_key", true)
        val activity = Robolectric.buildActivity(TransmitterMultiSettingActivity::class.java, intent).setup().get()
        waitFor("the name shown") { activity.findViewById<TextView>(R.id.tv_name).text.toString() == "Gate inputs" }
        assertEquals("T0002", activity.findViewById<TextView>(R.id.tv_serial).text.toString())
        // The presenter's transmitterId must be 2, the id from the intent.
        assertEquals(2, activity.mPresenter.transmitterResp?.transmitterId)
    }

    @Test
    fun theLinkedAreasChosenAreSaved() {
        val intent = Intent(RuntimeEnvironment.getApplication(), TransmitterMultiSettingActivity::class.java).putExtra("transmitter_id_key", 2)
        val activity = Robolectric.buildActivity(TransmitterMultiSettingActivity::class.java, intent).setup().get()
        waitFor("the name shown") { activity.findViewById<TextView>(R.id.tv_name).text.toString() == "Gate inputs" }
        // The dialog's OK hands its items, the select-all row among them, to the page's listener.
        LinkageSubsystemListener(activity).onSubsystemsSelected(listOf(
            MultiSelectDialog.ItemInfo("All", true, isSelectAll = true, id = -1),
            MultiSelectDialog.ItemInfo("Area 1", false, id = 1), MultiSelectDialog.ItemInfo("Area 2", true, id = 2)))
        // The presenter's linkageSubSystem must become exactly [2]; a list still holding -1 or 1
        // fails this wait.
        waitFor("the areas saved") { activity.mPresenter.transmitterResp?.linkageSubSystem == listOf(2) }
        assertEquals("[2]", session.server.panel(SERIAL).documents["/ISAPI/SecurityCP/Configuration/transmitter/2"]!!
            .asJsonObject.get("linkageSubSystem").toString())
        // The label lists only the selected area's name, after the "Linked areas: " prefix.
        assertEquals("Linked areas: Area 2", activity.findViewById<TextView>(R.id.tv_linkage_subsystem).text.toString())
    }

    companion object {
        const val SERIAL = "Q12345678"
    }
}

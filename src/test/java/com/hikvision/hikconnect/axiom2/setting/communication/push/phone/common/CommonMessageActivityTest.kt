package com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common

import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.axiom2.PanelSession
import standin.waitFor
import unnamed.R

/**
 * The phone tab's custom message: a text saved is the panel's, and the page keeps the id the panel gave it; its custom
 * voice page shows the panel's voice, read with the same load.
 */
@RunWith(RobolectricTestRunner::class)
class CommonMessageActivityTest {
    private val session = PanelSession("Q12345678")

    @After
    fun tearDown() = session.stop()

    @Test
    fun aMessageSavedIsThePanels() {
        val page = Robolectric.buildActivity(CommonMessageActivity::class.java).setup().get()
        // The panel's limit on the text shows it was read.
        waitFor("the panel's message read") { page.findViewById<EditText>(R.id.et_custom_message).filters.isNotEmpty() }
        page.findViewById<EditText>(R.id.et_custom_message).setText("Alarm at home")
        ((page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(2)).performClick()
        waitFor("saved") { ShadowToast.getTextOfLatestToast() == page.getString(R.string.save_success) }
        assertEquals("Alarm at home", session.server.panel("Q12345678").documents["/ISAPI/SecurityCP/Configuration/customMessage"]!!
            .asJsonObject.get("messageContent").asString)
    }

    @Test
    fun theVoicePageShowsThePanelsVoice() {
        session.server.panel("Q12345678").documents["/ISAPI/SecurityCP/Configuration/customAudio"] =
            com.google.gson.JsonParser.parseString("""{"customAudioID":1,"customAudioName":"Doorbell"}""")
        val page = Robolectric.buildActivity(CommonVoiceActivity::class.java).setup().get()
        val expected = page.getString(R.string.ax2_custom_voice_current, "Doorbell")
        waitFor("the panel's voice read") { page.findViewById<TextView>(R.id.custom_voice_name_tv).text.toString() == expected }
    }
}

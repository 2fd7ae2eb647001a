/*
 * Checks EmailNotificationActivity against the mailing document of the panel served by
 * PanelSession. The page's fields fill from the panel, a saved edit rewrites the document, and the
 * port field refuses input too long for a number. The activity class is looked up by name at run
 * time and started with a plain intent carrying no extras. Each test waits for the panel's values
 * to show before editing.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.emailnotification

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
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
import unnamed.R

/**
 * A11: the e-mail notification page shows the stand-in panel's mail settings, and a change saved
 * there is what the panel then holds.
 */
@RunWith(RobolectricTestRunner::class)
class EmailNotificationActivityTest {
    private lateinit var session: PanelSession
    private val server get() = session.server

    @Before
    fun setUp() {
        session = PanelSession(SERIAL)
    }

    @After
    fun tearDown() = session.stop()

    @Test
    fun theMailSettingsShowAndAChangeReachesThePanel() {
        // Opened as the settings page opens it: no extra, the panel is the one being set up.
        val activity = open()
        val smtp = activity.findViewById<EditText>(R.id.et_smtp_server_address)
        waitFor("the panel's mail settings show") { smtp.text.toString() == "smtp.example.com" }
        assertEquals("Panel", activity.findViewById<EditText>(R.id.et_sender_name).text.toString())
        assertEquals("587", activity.findViewById<EditText>(R.id.et_smtp_server_port).text.toString())
        assertEquals("TLS", activity.findViewById<TextView>(R.id.tv_encryption_type).text.toString())

        // Turning the switch on along with the new server value is what the later check on the
        // document's enabled flag expects.
        activity.findViewById<android.view.View>(R.id.email_switch).performClick()
        // A dotted numeric value is expected to be saved with addressingFormatType ipAddress and
        // the value under ipAddress, as checked below.
        smtp.setText("192.168.1.25")
        activity.findViewById<TextView>(R.id.tv_save).performClick()
        // A lambda, so each read sees the document as the panel holds it at that moment.
        val mailing = { server.panel(SERIAL).documents["/ISAPI/System/Network/mailing"]!!.asJsonObject }
        waitFor("the panel takes the change") { mailing().get("enabled").asBoolean }
        val smtpDoc = mailing().getAsJsonObject("sender").getAsJsonObject("smtp")
        assertEquals("ipAddress", smtpDoc.get("addressingFormatType").asString)
        assertEquals("192.168.1.25", smtpDoc.getAsJsonObject("ipAddress").get("value").asString)
        // The receiver list is not edited here, so its first entry must come through the save
        // unchanged.
        assertEquals("owner@example.com", mailing().getAsJsonObject("receiverList").getAsJsonArray("receiverList")[0]
            .asJsonObject.getAsJsonObject("emailAddress").get("value").asString)
    }

    @Test
    fun aPortTooLongForANumberIsTakenBack() {
        val activity = open()
        val port = activity.findViewById<EditText>(R.id.et_smtp_server_port)
        waitFor("the panel's port shows") { port.text.toString() == "587" }
        // Eleven digits exceed the largest Int, 2147483647, so the field is expected to keep the
        // previous 587.
        port.setText("99999999999")
        assertEquals("587", port.text.toString())
    }

    private fun open(): Activity {
        @Suppress("UNCHECKED_CAST")
        val page = Class.forName(javaClass.`package`!!.name + ".EmailNotificationActivity") as Class<Activity>
        return Robolectric.buildActivity(page, Intent(RuntimeEnvironment.getApplication(), page)).setup().get()
    }

    companion object {
        const val SERIAL = "Q12345678"
    }
}

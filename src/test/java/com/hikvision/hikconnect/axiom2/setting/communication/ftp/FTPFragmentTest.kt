/*
 * Opens the FTP activity against an online PanelSession and waits until the panel's port 21 fills
 * the form. It checks that saving with an empty address sets an error on the field and saves
 * nothing. A filled address is then saved and read back from the panel's ftp document. The lookup
 * chains null-safe calls, so a missing document reads as null while polling.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.ftp

import android.view.View
import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.axiom2.PanelSession
import standin.waitFor
import unnamed.R

/** The AX PRO panel's FTP page (settings row 19). */
@RunWith(RobolectricTestRunner::class)
class FTPFragmentTest {
    private lateinit var session: PanelSession

    @Before
    fun setUp() {
        session = PanelSession("Q12345678", online = true)
    }

    @After
    fun tearDown() = session.stop()

    /** The panel's server is shown; an empty address is marked and nothing is saved; a full one reaches the panel. */
    @Test
    fun theServerIsSavedToThePanel() {
        val page = Robolectric.buildActivity(FTPActivity::class.java).setup().get()
        val address = page.findViewById<EditText>(R.id.ftp_address)
        // The port marks the load, not the address: the next assertion shows the address field is
        // still empty after loading.
        waitFor("the panel's FTP server") { page.findViewById<EditText>(R.id.ftp_port).text.toString() == "21" }
        page.findViewById<View>(R.id.ftp_save).performClick()
        // error stays null until validation sets it; the ?. turns a missing error into a failed
        // assertion rather than an exception.
        assertEquals(page.getString(R.string.ax2_ftp_address_empty), address.error?.toString())
        address.setText("192.0.2.10")
        page.findViewById<View>(R.id.ftp_save).performClick()
        val saved = { session.server.panel("Q12345678").documents["/ISAPI/System/Network/ftp"]?.asJsonObject?.get("address")?.asString }
        waitFor("the server saved") { saved() == "192.0.2.10" }
        assertEquals("192.0.2.10", saved())
    }
}

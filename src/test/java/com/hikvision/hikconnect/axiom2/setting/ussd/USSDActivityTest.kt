/*
 * Drives the USSD page against a PanelSession for serial Q12345678. The test waits until the
 * confirm button is wired, sends a code, and polls for the answer dialog. It then checks that the
 * session's server recorded the command and that the dialog echoes the panel's balance.
 */
package com.hikvision.hikconnect.axiom2.setting.ussd

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import standin.axiom2.PanelSession
import standin.waitFor
import unnamed.R

/**
 * A12: the SIM balance page sends a USSD command to the stand-in panel and shows the network's
 * answer once the panel has it.
 */
@RunWith(RobolectricTestRunner::class)
class USSDActivityTest {
    /**
     * A fresh session is created in setUp and stopped in tearDown, so panel state never carries
     * over between tests.
     */
    private lateinit var session: PanelSession
    private val server get() = session.server

    @Before
    fun setUp() {
        session = PanelSession(SERIAL)
    }

    @After
    fun tearDown() = session.stop()

    @Test
    fun aBalanceQueryShowsThePanelsAnswer() {
        val activity = Robolectric.buildActivity(USSDActivity::class.java).setup().get()
        val confirm = activity.findViewById<Button>(R.id.confirm_button)
        // The click listener appears only after the page has loaded the panel's command range, and
        // a click made before that does nothing.
        waitFor("the panel's command range loads") { confirm.hasOnClickListeners() }
        activity.findViewById<EditText>(R.id.command_et).setText("*100#")
        confirm.performClick()
        // Reads the latest alert dialog's message lazily and yields null until a dialog exists, so
        // the line below can poll it.
        val answer = { ShadowAlertDialog.getLatestAlertDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() }
        waitFor("the panel's answer is shown") { answer()?.startsWith("Balance") == true }
        assertEquals("*100#", server.panel(SERIAL).ussdCommand)
        // Expected text is "Balance: " followed by the panel's simBalance.
        assertEquals("Balance: " + server.panel(SERIAL).simBalance, answer())
    }

    companion object {
        const val SERIAL = "Q12345678"
    }
}

/*
 * Checks that the restart on the maintenance page reaches the panel. A click on the restart row
 * opens a confirmation dialog, and its positive button sends the request. The test then polls the
 * panel's reboot count until it moves off zero. A new PanelSession for each test keeps the reboot
 * count from carrying over between tests.
 */
package com.hikvision.hikconnect.axiom2.setting.projectmaintain

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import standin.axiom2.PanelSession
import unnamed.R

/**
 * A13: the maintenance page restarts the stand-in panel once the user confirms.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceMaintainActivityTest {
    /**
     * Set in setUp, so each test gets its own panel server and a reboot count that starts at zero.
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
    fun aConfirmedRestartReachesThePanel() {
        val activity = Robolectric.buildActivity(DeviceMaintainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.restartSystemTv).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val end = System.currentTimeMillis() + 10000
        // Each round idles the main looper so that callbacks the request posted can run. The loop
        // gives up after ten seconds and leaves the outcome to the assertion below.
        while (server.panel(SERIAL).reboots == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Exactly one is required, so a request sent twice by the confirmation also fails.
        assertEquals(1, server.panel(SERIAL).reboots)
    }

    companion object {
        const val SERIAL = "Q12345678"
    }
}

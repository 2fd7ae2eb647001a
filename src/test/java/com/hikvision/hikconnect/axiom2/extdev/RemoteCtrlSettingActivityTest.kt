/*
 * A Robolectric test that opens keyfob 1's settings page from a PanelSession's panel. It checks
 * that the user line shows the owner's name in the formatted ax2_keyfob_user string, and that the
 * serial field shows the keyfob's serial.
 */
package com.hikvision.hikconnect.axiom2.extdev

import android.content.Intent
import android.widget.LinearLayout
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

/** A5/A9, a keyfob's page from its user's list: the keyfob as the panel holds it and the user it belongs to. */
@RunWith(RobolectricTestRunner::class)
class RemoteCtrlSettingActivityTest {
    private lateinit var session: PanelSession

    @Before
    fun setUp() {
        session = PanelSession(SERIAL)
    }

    @After
    fun tearDown() = session.stop()

    @Test
    fun showsTheKeyfobAndItsUser() {
        val intent = Intent(RuntimeEnvironment.getApplication(), RemoteCtrlSettingActivity::class.java)
            .putExtra("remote_ctrl_id_key", 1).putExtra("flag_key", 3)
        val activity = Robolectric.buildActivity(RemoteCtrlSettingActivity::class.java, intent).setup().get()
        val root = activity.findViewById<LinearLayout>(R.id.ll_ext_dev_setting)
        // The user line is read as the last child of ll_ext_dev_setting, so the test depends on
        // the page adding it last.
        val user = root.getChildAt(root.childCount - 1) as TextView
        // The text fills in after the panel replies, so the test waits until it is non-empty
        // before comparing it.
        waitFor("the user shown") { user.text.isNotEmpty() }
        // The expected text comes from the same format resource with "Ann", so it holds in any
        // locale.
        assertEquals(activity.getString(R.string.ax2_keyfob_user, "Ann"), user.text.toString())
        assertEquals("K0001", activity.findViewById<TextView>(R.id.tv_serial).text.toString())
    }

    companion object {
        const val SERIAL = "Q12345678"
    }
}

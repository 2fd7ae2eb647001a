package com.hikvision.hikconnect.alarmhost.axiom.setting.account

import android.app.Activity
import android.widget.EditText
import com.hikvision.hikconnect.alarmhost.axiom.model.UserPermissionInfo
import com.hikvision.hikconnect.axiom2.http.bean.constant.UserPermissionEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.axiom2.PanelServer
import standin.cloud.SignedIn
import standin.device.DeviceServer
import standin.waitFor
import unnamed.DeviceDataCache
import unnamed.R

/** A16: the older alarm panel's keypad password page and the adding of a user with its permissions. */
@RunWith(RobolectricTestRunner::class)
class OlderPanelAccountTest {

    /** The keypad password page hands back the password typed, once it is long enough. */
    @Test
    fun theKeypadPasswordPageHandsBackThePasswordTyped() {
        val activity = Robolectric.buildActivity(ChangeKeypadPwdActivity::class.java).setup().get()
        val field = activity.findViewById<EditText>(R.id.et_password)
        field.setText("12")
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        field.setText("4321")
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("4321", shadowOf(activity).resultIntent.getStringExtra("key_pwd"))
    }

    /**
     * The add-user page takes a name, a password and the keypad password page's answer, and adds the user to the
     * demo's panel (the panel stand-in reads the encrypted XML the page sends through the cloud).
     */
    @Test
    fun theAddUserPageAddsTheUserWithTheKeypadPasswordTyped() {
        val session = SignedIn()
        val server = PanelServer.start(0)
        try {
            session.cloud.state.connectDevice(PANEL, server.address.removeSuffix("/"))
            DeviceDataCache.getInstance().deviceId = PANEL
            val page = Robolectric.buildActivity(AddUserActivity::class.java).setup().get()
            page.findViewById<EditText>(R.id.et_username).setText("Bob")
            page.findViewById<EditText>(R.id.et_password).setText("Pass1234")
            page.findViewById<android.view.View>(R.id.tv_keypad_pwd).performClick()
            val asked = shadowOf(page).nextStartedActivityForResult
            assertEquals(ChangeKeypadPwdActivity::class.java.name, asked.intent.component?.className)
            shadowOf(page).receiveResult(asked.intent, Activity.RESULT_OK, android.content.Intent().putExtra("key_pwd", "4321"))
            page.findViewById<android.widget.Button>(R.id.submit_btn).performClick()
            waitFor("the page closed") { page.isFinishing }
            val bob = synchronized(server.panel(PANEL)) { server.panel(PANEL).cloudUsers.first { it.get("userName")?.asString == "Bob" } }
            assertEquals("4321", bob.get("keypadPassword").asString)
        } finally {
            DeviceDataCache.getInstance().deviceId = null
            server.stop()
            session.signOut()
        }
    }

    /** A user is added to the panel, then the checked permissions are set for the id the panel gave it. */
    @Test
    fun aUserIsAddedWithItsPermissions() = withOldPanel { panel ->
        val page = Robolectric.buildActivity(AddUserActivity::class.java).setup().get()
        val view = object : AddUserContract.View {
            override fun showWaitingDialog() {}
            override fun dismissWaitingDialog() {}
            override fun showToast(resId: Int) {}
        }
        AddUserPresenter(view, page).addUser("Bob", "Pass1234", null,
            listOf(UserPermissionInfo(UserPermissionEnum.ARM, true), UserPermissionInfo(UserPermissionEnum.DISARM)),
            arrayListOf(2))
        waitFor("the page closed") { page.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals(setOf(1), panel.panelUsers.keys)
        val permission = panel.panelUserPermissions[1]!!
        assertTrue(permission, permission.contains("<subSysOrZoneArm>true</subSysOrZoneArm>"))
        assertFalse(permission, permission.contains("subSysOrZoneDisarm"))
        assertTrue(permission, permission.contains("<subSystem>2</subSystem>") || permission.contains(">2<"))
    }

    /** Runs [test] against an older panel of the account, as the page it is opened from has chosen. */
    private fun withOldPanel(test: (DeviceServer) -> Unit) {
        val session = SignedIn()
        val panel = DeviceServer.start(SERIAL, 0)
        try {
            session.cloud.state.addDevice(session.cloud.state.findAccount("demo"), SERIAL, "Old panel", "DS-19A08", "AlarmHost", 0)
            session.cloud.state.connectDevice(SERIAL, "http://${panel.host}:${panel.port}")
            DeviceDataCache.getInstance().deviceId = SERIAL
            test(panel)
        } finally {
            DeviceDataCache.getInstance().deviceId = null
            panel.stop()
            session.signOut()
        }
    }

    companion object {
        const val SERIAL = "A11223344"
        const val PANEL = "Q12345678"
    }
}

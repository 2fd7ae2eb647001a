package com.hikvision.hikconnect.axiom2.setting.usermanage

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.AddUserActivity
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserDetailActivity
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.ValidityPeriodActivity
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.axiom2.PanelSession
import standin.axiom2.PanelState
import standin.waitFor
import unnamed.R

/**
 * A9 users: the user list shows the stand-in panel's users; a user's page shows the user and a
 * permission given there is held by the panel.
 */
@RunWith(RobolectricTestRunner::class)
class UserListActivityTest {
    private lateinit var session: PanelSession
    private lateinit var panel: PanelState

    @Before
    fun setUp() {
        session = PanelSession(SERIAL, online = true)
        panel = session.server.panel(SERIAL)
        synchronized(panel) {
            panel.cloudUsers.add(JsonParser.parseString(
                "{\"id\":1,\"userName\":\"demo@example.com\",\"userLevel\":\"administrator\",\"enabled\":true}").asJsonObject)
        }
    }

    @After
    fun tearDown() = session.stop()

    @Test
    fun userPageShowsTheUserAndThePanelHoldsAGivenPermission() {
        val list = Robolectric.buildActivity(UserListActivity::class.java, Intent(RuntimeEnvironment.getApplication(), UserListActivity::class.java)).setup().get()
        waitFor("the panel's users") { list.users.size == 2 }
        val rv = list.findViewById<RecyclerView>(R.id.rv_card)
        rv.measure(0, 0)
        rv.layout(0, 0, 1000, 4000)
        rv.findViewHolderForAdapterPosition(list.users.indexOfFirst { it.userName == "ann@example.com" })!!.itemView.performClick()
        val detailIntent = shadowOf(list).nextStartedActivity
        assertEquals(UserDetailActivity::class.java.name, detailIntent.component?.className)

        val detail = Robolectric.buildActivity(UserDetailActivity::class.java, detailIntent).setup().get()
        waitFor("the user shown") { detail.findViewById<TextView>(R.id.tv_name).text.toString() == "Ann" }

        detail.findViewById<View>(R.id.iv_edit).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val paramName = detail.getString(R.string.parameter_config_permission)
        boxes(dialog.window!!.decorView).first { it.text.toString() == paramName }.performClick()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the permission on the panel") {
            synchronized(panel) {
                (panel.cloudUsers.first { it.get("userName").asString == "ann@example.com" }.get("RemotePermission") as JsonObject?)?.get("parameterConfig")?.asBoolean == true
            }
        }
    }

    /** A9 add user: the list's add button opens the add-user page; a user added there is on the panel, with its permissions, and listed. */
    @Test
    fun aUserAddedFromTheListIsOnThePanelAndListed() {
        val list = Robolectric.buildActivity(UserListActivity::class.java).setup().get()
        waitFor("the panel's users") { list.users.size == 2 }
        val titleBar = list.findViewById<TitleBar>(R.id.title_bar)
        titleBar.rightLayout.getChildAt(titleBar.rightLayout.childCount - 1).performClick()
        val addIntent = shadowOf(list).nextStartedActivity
        val add = Robolectric.buildActivity(AddUserActivity::class.java, addIntent).setup().get()
        waitFor("the form") { add.findViewById<View>(R.id.scroll_view).visibility == View.VISIBLE }
        add.findViewById<EditText>(R.id.et_username).setText("Bob")
        add.findViewById<EditText>(R.id.et_keypad_pwd).setText("2468")
        add.findViewById<View>(R.id.tv_save).performClick()
        waitFor("the page closed") { add.isFinishing }
        synchronized(panel) {
            val bob = panel.cloudUsers.first { it.get("userName")?.asString == "Bob" }
            assertEquals("2468", bob.get("keypadPassword").asString)
            assertEquals(true, bob.getAsJsonObject("LocalPermission").get("subSysOrZoneArm").asBoolean)
        }
        shadowOf(list).receiveResult(addIntent, Activity.RESULT_OK, null)
        waitFor("Bob listed") { list.users.any { it.userName == "Bob" } }
    }

    /** A9 temporary user: the kind picked, its period confirmed on the period page; the panel holds the user with that period. */
    @Test
    fun aTemporaryUserIsAddedWithItsPeriod() {
        val add = Robolectric.buildActivity(AddUserActivity::class.java).setup().get()
        waitFor("the form") { add.findViewById<View>(R.id.scroll_view).visibility == View.VISIBLE }
        add.findViewById<View>(R.id.ly_user_type).performClick()
        val kinds = lists(ShadowDialog.getLatestDialog().window!!.decorView).first()
        kinds.measure(0, 0)
        kinds.layout(0, 0, 1000, 2000)
        kinds.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        add.findViewById<View>(R.id.ly_validity_period).performClick()
        val periodIntent = shadowOf(add).nextStartedActivity
        val period = Robolectric.buildActivity(ValidityPeriodActivity::class.java, periodIntent).setup().get()
        period.findViewById<View>(R.id.tv_save_date).performClick()
        shadowOf(add).callOnActivityResult(1001, shadowOf(period).resultCode, shadowOf(period).resultIntent)
        add.findViewById<EditText>(R.id.et_username).setText("Tom")
        add.findViewById<EditText>(R.id.et_keypad_pwd).setText("1357")
        add.findViewById<View>(R.id.tv_save).performClick()
        waitFor("the page closed") { add.isFinishing }
        synchronized(panel) {
            val window = panel.cloudUsers.first { it.get("userName")?.asString == "Tom" }
                .getAsJsonObject("temporaryLocalOperator").getAsJsonArray("scheduledOperationList")[0].asJsonObject
            assertEquals(periodIntent.getStringExtra("temporary_start_time")!!.take(10).replace('/', '-'), window.get("beginTime").asString.take(10))
        }
    }

    private fun lists(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun boxes(view: View): List<CheckBox> = when (view) {
        is CheckBox -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { boxes(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        const val SERIAL = "Q12345678"
    }
}

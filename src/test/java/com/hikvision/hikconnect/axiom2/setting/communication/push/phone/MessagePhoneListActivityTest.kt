/*
 * Follows the phone flow from the list to the add page to the phone's page. setUp clears the
 * panel's first phone slot and stores telephone code 44 in the cloud_domain preferences. The list
 * is opened by reflection and polled until it holds six slots. A number entered on
 * AddPhoneActivity is read back from the panel with +44 in front. After a restart, the list's row
 * opens MessagePhoneSettingActivity, and its call row starts PushTimeSettingActivity. Each step
 * takes the intent the previous activity started, so the clicks and nextStartedActivity reads must
 * stay in this order.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.phone

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.sdk.widget.NoEmojiEdtiText
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.axiom2.PanelSession
import standin.waitFor
import unnamed.R

/**
 * A11 phones: the phone list shows the stand-in panel's free slots; a number added on the add page
 * (with the app area's telephone code) is held by the panel and listed, and the phone's page
 * opens its call push times.
 */
@RunWith(RobolectricTestRunner::class)
class MessagePhoneListActivityTest {
    private lateinit var session: PanelSession

    @Before
    fun setUp() {
        session = PanelSession(SERIAL, online = true)
        // A panel with no phone yet: the list offers to add one.
        session.server.panel(SERIAL).documents.remove("/ISAPI/SecurityCP/Configuration/messageSendPhoneAdvanced/1")
        // commit writes synchronously, so the code is stored before any activity reads the
        // preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("cloud_domain", Context.MODE_PRIVATE).edit()
            .putString("telephone_code", "44").commit()
    }

    @After
    fun tearDown() = session.stop()

    @Test
    fun addedPhoneIsHeldByThePanelAndListed() {
        // The list page is deprecated for direct use in code, so it is started by its name.
        @Suppress("UNCHECKED_CAST")
        val listClass = Class.forName("com.hikvision.hikconnect.axiom2.setting.communication.push.phone.MessagePhoneListActivity") as Class<Activity>
        val controller = Robolectric.buildActivity(listClass, Intent(RuntimeEnvironment.getApplication(), listClass)).setup()
        val list = controller.get()
        // The method is looked up by reflection because the activity is held only as
        // Class<Activity> here.
        val slots = listClass.getMethod("getAllPhoneList")
        // With slot 1 removed in setUp, the wait ends once getAllPhoneList returns six entries,
        // and the add button is then shown.
        waitFor("the free slots") { (slots.invoke(list) as List<*>).size == 6 }
        assertEquals(View.VISIBLE, list.findViewById<TextView>(R.id.tv_add).visibility)

        list.findViewById<TextView>(R.id.tv_add).performClick()
        val addIntent = shadowOf(list).nextStartedActivity
        assertEquals(AddPhoneActivity::class.java.name, addIntent.component?.className)
        val add = Robolectric.buildActivity(AddPhoneActivity::class.java, addIntent).setup().get()
        add.findViewById<NoEmojiEdtiText>(R.id.phoneEdt).setText("7700900123")
        add.findViewById<Button>(R.id.addPhoneBtn).performClick()
        waitFor("the add page closed") { add.isFinishing }
        // Read under the panel's monitor; the cast to JsonObject? yields null if slot 1 was never
        // written, and the !! below then fails the test.
        val slot = synchronized(session.server.panel(SERIAL)) {
            session.server.panel(SERIAL).documents["/ISAPI/SecurityCP/Configuration/messageSendPhoneAdvanced/1"] as JsonObject?
        }
        // Typed 7700900123 with code 44 gives +447700900123, so the prefix comes from the
        // preference written in setUp.
        assertEquals("+447700900123", slot!!.getAsJsonObject("phoneAdvanced").get("numbers").asString)

        // The list goes through a full stop and restart so that it shows the number just added as
        // its first row.
        controller.pause().stop().restart().start().resume()
        // Laid out by hand, as Robolectric draws no frame, so that row 0 exists as a child view.
        val rv = list.findViewById<RecyclerView>(R.id.rv_channel)
        rv.measure(0, 0)
        rv.layout(0, 0, 1000, 2000)
        val row = rv.getChildAt(0) as TextView
        assertEquals("+447700900123", row.text.toString())
        row.performClick()
        val phoneIntent = shadowOf(list).nextStartedActivity
        assertEquals(MessagePhoneSettingActivity::class.java.name, phoneIntent.component?.className)
        val phone = Robolectric.buildActivity(MessagePhoneSettingActivity::class.java, phoneIntent).setup().get()
        phone.findViewById<View>(R.id.ly_call).performClick()
        val timeIntent = shadowOf(phone).nextStartedActivity
        assertEquals(PushTimeSettingActivity::class.java.name, timeIntent.component?.className)
        // The call row passes 2 as intent_from_type, while PushTimeSettingActivityTest starts the
        // same page with 3.
        assertEquals(2, timeIntent.getIntExtra("intent_from_type", 0))
    }

    companion object {
        const val SERIAL = "Q12345678"
    }
}

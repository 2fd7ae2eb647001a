/*
 * Sets up what the phone list would leave behind: in DeviceManager2, a phone with id 1 whose
 * message has the time filter on and one Monday and Wednesday plan from 22:00 to 06:00. An empty
 * capability is also placed in AreaPictureCache. The test then opens PushTimeSettingActivity with
 * intent_from_type 3 and checks how the plan is shown. It clicks the custom time switch and the
 * title bar's save, and pumps the main looper until the page finishes. Finally it reads the
 * message part of the panel's phone document. The setUp writes must come before the activity is
 * built, because the assertions follow right after setup.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.phone

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedCap
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedInfo
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.axiom2.PanelSession
import unnamed.AreaPictureCache
import unnamed.DeviceManager2
import unnamed.R

/**
 * A11: the push time page shows a phone's message time segment, and switching the filter off and
 * saving is what the panel then holds.
 */
@RunWith(RobolectricTestRunner::class)
class PushTimeSettingActivityTest {
    private lateinit var session: PanelSession
    private val server get() = session.server

    @Before
    fun setUp() {
        session = PanelSession(SERIAL)
        // As the phone list leaves them: the phone being edited and the panel's capability.
        DeviceManager2.getInstance().phoneAdvanced = MessageSendPhoneAdvancedInfo.PhoneAdvanced().apply {
            id = 1
            numbers = "+447700900123"
            message = MessageSendPhoneAdvancedInfo.Message().apply {
                timeFilterEnabled = true
                // Days 1 and 3 show as Monday,Wednesday, and the 22:00 to 06:00 span crosses
                // midnight, which the end time assertions rely on.
                weekPlanCfgList = listOf(MessageSendPhoneAdvancedInfo.WeekPlanCfgInfo(listOf(1, 3), "22:00", "06:00"))
            }
        }
        // The capability is stored under its class name before the page opens.
        AreaPictureCache.isapiDataCache[MessageSendPhoneAdvancedCap::class.java.name] = MessageSendPhoneAdvancedCap()
    }

    @After
    fun tearDown() = session.stop()

    @Test
    fun theSegmentShowsAndTurningTheFilterOffReachesThePanel() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PushTimeSettingActivity::class.java)
            .putExtra("intent_from_type", 3)
        val activity = Robolectric.buildActivity(PushTimeSettingActivity::class.java, intent).setup().get()
        assertEquals("Monday,Wednesday", activity.findViewById<TextView>(R.id.pushDateTv).text.toString())
        assertEquals("22:00", activity.findViewById<TextView>(R.id.pushStartTimeTv).text.toString())
        // The end is before the start, so it falls on the next day.
        assertTrue(activity.findViewById<TextView>(R.id.pushEndTimeTv).text.toString().endsWith("06:00"))
        // The end text is more than the bare time, so some next-day wording comes before 06:00.
        assertTrue(activity.findViewById<TextView>(R.id.pushEndTimeTv).text.toString() != "06:00")

        activity.findViewById<android.view.View>(R.id.customPushTimeIv).performClick()
        // The save control is the first child of the title bar's right layout.
        activity.findViewById<TitleBar>(R.id.title_bar).rightLayout.getChildAt(0).performClick()
        val path = "/ISAPI/SecurityCP/Configuration/messageSendPhoneAdvanced/1"
        // Idles the main looper in real time for at most ten seconds, sleeping 10 ms between
        // rounds so that work answered outside the looper has time to post back; the loop stops as
        // soon as the page finishes.
        val end = System.currentTimeMillis() + 10000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("the page closes once saved", activity.isFinishing)
        // The !! fails the test if the save never wrote phone document 1.
        val message = server.panel(SERIAL).documents[path]!!.asJsonObject
            .getAsJsonObject("phoneAdvanced").getAsJsonObject("message")
        assertEquals(false, message.get("timeFilterEnabled").asBoolean)
    }

    companion object {
        const val SERIAL = "Q12345678"
    }
}

package com.hikvision.hikconnect.axiom2.setting.communication.emailnotification

import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.axiom2.PanelSession
import standin.waitFor
import unnamed.R
import java.util.concurrent.TimeUnit

/** Settings row 17, the event e-mail page: a mailing shows as the panel holds it, and a change saved reaches the panel. */
@RunWith(RobolectricTestRunner::class)
class EmailPushActivityTest {
    private val session = PanelSession("Q12345678")

    @After
    fun tearDown() = session.stop()

    @Test
    fun theFirstMailingShowsAndAChangeIsSaved() {
        val activity = Robolectric.buildActivity(EmailPushActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.view_pager)
        val form = { (((pager.getChildAt(0) as ViewGroup).getChildAt(0)) as ViewGroup) }
        val field = { i: Int -> form().getChildAt(i) as EditText }
        waitFor("the panel's first mailing") { pager.childCount > 0 && field(3).text.toString() == "smtp.example.com" }
        assertEquals("owner@example.com", field(7).text.toString())
        assertEquals("TLS", activity.findViewById<TextView>(R.id.tv_encryption_type).text.toString())
        field(4).setText("465")
        form().getChildAt(9).performClick()
        val mailing = { session.server.panel("Q12345678").documents["/ISAPI/System/Network/mailing/1"]!!.asJsonObject }
        waitFor("the panel takes the port") {
            mailing().getAsJsonObject("sender").getAsJsonObject("smtp").getAsJsonObject("portNo").get("value").asInt == 465
        }
        assertEquals("Owner", mailing().getAsJsonObject("receiverList").getAsJsonArray("receiverList")[0]
            .asJsonObject.getAsJsonObject("name").get("value").asString)
        // The panel is given three seconds, from its answer, before the page says so and reads the mailing again.
        waitFor("the page's word after three seconds") {
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
            ShadowToast.getTextOfLatestToast() == activity.getString(R.string.save_success)
        }

        // The second radio button turns to the second mailing's page, and a swipe back checks the first again.
        activity.findViewById<RadioGroup>(R.id.rg_email).check(R.id.rb_email2)
        assertEquals(1, pager.currentItem)
        assertEquals(1, activity.currentPage)
        pager.currentItem = 0
        assertEquals(R.id.rb_email1, activity.findViewById<RadioGroup>(R.id.rg_email).checkedRadioButtonId)
    }
}

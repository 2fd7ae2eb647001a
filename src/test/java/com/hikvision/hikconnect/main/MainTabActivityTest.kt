/*
 * Opens MainTabActivity under Robolectric with EXTRA_TAB_TYPE set to 3. The first test checks that
 * the fragment tagged "tab3" shows the signed-out login text. The second checks that an alarm
 * passed as an extra starts MessageDetailActivity on the first creation but not again after the
 * activity is recreated.
 */
package com.hikvision.hikconnect.main

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import com.hikvision.hikconnect.msg.detail.event.MessageDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.R

@RunWith(RobolectricTestRunner::class)
class MainTabActivityTest {

    /** Tab 3 shows the page that ActivityUtilsService.getMineFragment routes to: signed out, its login button. */
    @Test
    fun tabThreeShowsTheSignedOutPage() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, MainTabActivity::class.java).putExtra(MainTabActivity.EXTRA_TAB_TYPE, 3)
        val activity = Robolectric.buildActivity(MainTabActivity::class.java, intent).setup().get()
        // Idling the main looper runs posted fragment work, so tab3 has its view before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.supportFragmentManager.findFragmentByTag("tab3")!!
        // The expected text is the login and register strings joined by "/".
        assertEquals(app.getString(R.string.login_button_txt) + "/" + app.getString(R.string.guide_register),
            page.requireView().findViewById<TextView>(R.id.login_tv).text.toString())
    }

    /** An alarm handed in opens its detail once: the page made again when the phone turns doesn't open it again. */
    @Test
    fun anAlarmOpensItsDetailOnce() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, MainTabActivity::class.java).putExtra(MainTabActivity.EXTRA_TAB_TYPE, 3)
            .putExtra("com.hikvision.hikconnect.EXTRA_ALARM_INFO", AlarmLogInfoEx())
        val controller = Robolectric.buildActivity(MainTabActivity::class.java, intent).setup()
        // setup() alone is enough for the detail page's start to be recorded.
        assertEquals(MessageDetailActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        // recreate() rebuilds the activity as a turn of the phone would, keeping its intent. The
        // alarm extra is therefore still present when the new instance is created.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity removes each start it returns, so the earlier detail start is
        // already consumed and null means no new start happened.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}

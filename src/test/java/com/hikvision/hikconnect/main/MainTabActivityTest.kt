package com.hikvision.hikconnect.main

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import org.junit.Assert.assertEquals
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
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.supportFragmentManager.findFragmentByTag("tab3")!!
        assertEquals(app.getString(R.string.login_button_txt) + "/" + app.getString(R.string.guide_register),
            page.requireView().findViewById<TextView>(R.id.login_tv).text.toString())
    }
}

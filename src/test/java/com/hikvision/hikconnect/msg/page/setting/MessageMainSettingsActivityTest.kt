package com.hikvision.hikconnect.msg.page.setting

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.library.view.SettingsItemLayout
import com.hikvision.hikconnect.msg.api.IMsgApi
import com.hikvision.hikconnect.library.view.HCSwitchButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import unnamed.R

/** The message settings page (/msg/setting/main) as the messages module opens it, signed in. */
@RunWith(RobolectricTestRunner::class)
class MessageMainSettingsActivityTest {
    private lateinit var session: SignedIn

    @Before
    fun signIn() {
        session = SignedIn()
    }

    @After
    fun signOut() = session.signOut()

    /** The device-message switch loads on, and turning it off sets the account's no-disturb for type 24. */
    @Test
    fun turningDeviceNotificationsOffSetsNoDisturbInTheCloud() {
        val app = RuntimeEnvironment.getApplication()
        ARouter.getInstance().navigation(IMsgApi::class.java)!!.openAlarmSettings(app)
        val intent = SignedIn.nextStarted()
        val page = Robolectric.buildActivity(MessageMainSettingsActivity::class.java, intent).setup().get()
        val item = page.findViewById<SettingsItemLayout>(R.id.settings_item_device_notification)
        val switch = item.findViewById<HCSwitchButton>(R.id.switch_btn)
        waitFor { switch.visibility == View.VISIBLE && switch.status == HCSwitchButton.Status.STATUS_ON }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.settings_item_device_notification_manage).visibility)

        switch.performClick()
        val user = session.cloud.state.findAccount("demo")
        waitFor { user.noDisturb["24"] == true }
        assertTrue(user.noDisturb["24"] == true)
        waitFor { page.findViewById<View>(R.id.settings_item_device_notification_manage).visibility == View.GONE }
        assertEquals(View.GONE, page.findViewById<View>(R.id.settings_item_device_notification_manage).visibility)
    }
}

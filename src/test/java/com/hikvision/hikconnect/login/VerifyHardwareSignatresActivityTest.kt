/*
 * Drives the phone-binding flow. A plain host Activity asks the ActivityUtilsService found through
 * ARouter to saveState with an account and password, and that call must start
 * VerifyHardwareSignatresActivity. That intent is built into the page, the code the cloud put in
 * VerifyCodeApi's outbox is typed in and finish is tapped. MainTabActivity must then start and the
 * page must finish.
 */
package com.hikvision.hikconnect.login

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.main.MainTabActivity
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import standin.cloud.VerifyCodeApi
import unnamed.R

/** Binding this phone to the account (L5), opened through ActivityUtilsService, against the stand-in cloud. */
@RunWith(RobolectricTestRunner::class)
class VerifyHardwareSignatresActivityTest {
    private lateinit var session: SignedIn

    @Before
    fun signIn() {
        session = SignedIn()
        // Cleared so the only code in the outbox is the one this test's page asks for.
        VerifyCodeApi.OUTBOX.clear()
    }

    @After
    fun signOut() = session.signOut()

    /** The code the cloud sends on opening, typed in, binds the phone and opens the main page. */
    @Test
    fun theSentCodeBindsThePhone() {
        // An empty Activity serves only as the context that saveState starts from.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouter.getInstance().navigation(ActivityUtilsService::class.java)
            .saveState(host, Bundle().apply { putString("account", "demo"); putString("password", "Demo1234") })
        val intent = SignedIn.nextStarted()
        // Confirms saveState routed to the binding page before that intent is used to build it.
        assertEquals(VerifyHardwareSignatresActivity::class.java.name, intent.component?.className)

        val page = Robolectric.buildActivity(VerifyHardwareSignatresActivity::class.java, intent).setup().get()
        waitFor { VerifyCodeApi.OUTBOX.isNotEmpty() }
        // values.first() takes any entry, which works only because the outbox was emptied in
        // signIn.
        page.findViewById<EditText>(R.id.sms_code_et).setText(VerifyCodeApi.OUTBOX.values.first())
        page.findViewById<View>(R.id.finish_btn).performClick()

        assertEquals(MainTabActivity::class.java.name, SignedIn.nextStarted().component?.className)
        assertTrue(page.isFinishing)
    }
}

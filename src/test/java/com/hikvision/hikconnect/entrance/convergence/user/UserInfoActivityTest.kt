package com.hikvision.hikconnect.entrance.convergence.user

import android.content.Intent
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import unnamed.R

/** An access control user's face page. */
@RunWith(RobolectricTestRunner::class)
class UserInfoActivityTest {
    private lateinit var session: SignedIn

    @Before
    fun signIn() {
        session = SignedIn()
    }

    @After
    fun signOut() = session.signOut()

    /** A user without a face yet: the cloud's answer has no picture, and the page says so (UserInfoFaceUrlObserver). */
    @Test
    fun aUserWithoutAFaceIsToldSo() {
        val page = Robolectric.buildActivity(UserInfoActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), UserInfoActivity::class.java).putExtra("key_device_serial", "C12345678")).setup().get()
        val tip = page.findViewById<TextView>(R.id.page_tip)
        waitFor { tip.text.isNotEmpty() }
        assertEquals(page.getString(R.string.entrance_user_no_face), tip.text.toString())
    }
}

package com.hikvision.hikconnect.convergence.page.thirdpartbind

import android.content.Intent
import android.net.Uri
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.R

@RunWith(RobolectricTestRunner::class)
class BindAccountActivityTest {

    @Test
    fun rejectingTheInstallerAppsRequestReturnsRejectedWithNothingGranted() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BindAccountActivity::class.java)
            .setData(Uri.parse("hcbind://auth?installerId=i1&identityKey=k1&needAuthCode=true"))
        val activity = Robolectric.buildActivity(BindAccountActivity::class.java, intent).setup().get()

        activity.findViewById<View>(R.id.auth_reject_btn).performClick()

        val result = shadowOf(activity).resultIntent
        assertEquals(0, result.getIntExtra("status", -1))
        assertEquals("k1", result.getStringExtra("identityKey"))
        assertEquals(0, result.getIntExtra("login", -1))
        assertEquals(0, result.getIntExtra("bind", -1))
        assertTrue(activity.isFinishing)
    }
}

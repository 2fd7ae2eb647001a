package com.hikvision.hikconnect.test

import android.widget.Button
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.UserManager
import unnamed.ViewIds4

@RunWith(RobolectricTestRunner::class)
class HikTestActivityTest {

    /** The debug page replaces or drops the signed-in user's session ids and shows what is left. */
    @Test
    fun invalidatesAndClearsSession() {
        UserManager.updateSession("s1", "r1")
        val page = Robolectric.buildActivity(HikTestActivity::class.java).setup().get()
        page.findViewById<Button>(ViewIds4.invalid_session).performClick()
        assertEquals("invalid_session", page.findViewById<TextView>(ViewIds4.session_tv).text.toString())
        assertEquals("r1", page.findViewById<TextView>(ViewIds4.rfsession_tv).text.toString())
        page.findViewById<Button>(ViewIds4.clear_session).performClick()
        assertNull(UserManager.sessionId)
        assertEquals("r1", UserManager.rfSessionId)
    }
}

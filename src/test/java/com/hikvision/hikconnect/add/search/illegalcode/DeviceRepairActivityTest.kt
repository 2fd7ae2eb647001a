/*
 * Signs in through SignedIn before the test and out after it. The test opens the repair page with
 * the serial in "key_serial_no" and taps the Button that is the first child of page_content. It
 * then waits for the tip to change from the serial and expects the sent-request text formatted
 * with the number 1001.
 */
package com.hikvision.hikconnect.add.search.illegalcode

import android.content.Intent
import android.widget.Button
import android.widget.FrameLayout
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

/** The repair of a serial the cloud holds as illegal: the cloud's request number is shown. */
@RunWith(RobolectricTestRunner::class)
class DeviceRepairActivityTest {
    private lateinit var session: SignedIn

    @Before
    fun signIn() {
        session = SignedIn()
    }

    @After
    fun signOut() = session.signOut()

    @Test
    fun aRepairRequestShowsItsNumber() {
        val page = Robolectric.buildActivity(DeviceRepairActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), DeviceRepairActivity::class.java).putExtra("key_serial_no", "Q13579246")).setup().get()
        (page.findViewById<FrameLayout>(R.id.page_content).getChildAt(0) as Button).performClick()
        val tip = page.findViewById<TextView>(R.id.page_tip)
        // The wait ends as soon as the tip no longer reads the serial; the assertion that follows
        // checks the exact text.
        waitFor { tip.text.toString() != "Q13579246" }
        assertEquals(page.getString(R.string.add_device_repair_sent, "1001"), tip.text.toString())
    }
}

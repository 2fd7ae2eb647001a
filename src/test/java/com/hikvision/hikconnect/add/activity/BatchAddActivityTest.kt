/*
 * Drives the batch add flow end to end under Robolectric. A decoded scan on ScanCodeActivity
 * yields the intent that BatchAddActivity is built from. The test then reads the page's tip and
 * list, and the signed-in session's cloud state. The session is created in signIn and ended in
 * signOut around each test.
 */
package com.hikvision.hikconnect.add.activity

import android.widget.ListView
import android.widget.TextView
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.add.entity.BatchModel
import com.hikvision.hikconnect.scancode.activity.ScanCodeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.cloud.SignedIn
import unnamed.AppPreferences

/** D1: a scanned batch code opens the batch add page, which searches and adds each of its devices. */
@RunWith(RobolectricTestRunner::class)
class BatchAddActivityTest {
    private lateinit var session: SignedIn

    @Before
    fun signIn() {
        session = SignedIn()
        AppPreferences.loginMode.set(1)
    }

    @After
    fun signOut() = session.signOut()

    @Test
    fun aBatchCodeAddsItsDevicesAndTellsTheOnesThatFailed() {
        val scan = Robolectric.buildActivity(ScanCodeActivity::class.java).setup().get()
        // The decoded text holds two serial,code pairs split by ';', so the page must count 2
        // devices, with one added and one failed.
        scan.handleDecode("{\"path\":\"device/batchAdd\",\"index\":1,\"data\":\"D12345678,ABCDEF;X00000000,ABCDEF\"}")
        // Read straight after handleDecode, so the intent checked is the one the scan started.
        val intent = SignedIn.nextStarted()
        assertEquals(BatchAddActivity::class.java.name, intent.component?.className)

        val page = Robolectric.buildActivity(BatchAddActivity::class.java, intent).setup().get()
        val tip = page.findViewById<TextView>(R.id.page_tip)
        // The tip is filled in later than setup; waiting for any text keeps the exact-text check
        // from running before the search ends.
        SignedIn.waitFor { tip.text.isNotEmpty() }
        assertEquals("1 of 2 devices added", tip.text.toString())
        val rows = page.findViewById<ListView>(R.id.page_list).adapter
        // Row 0 must be the added device and row 1 the failed one.
        val added = rows.getItem(0) as BatchModel
        assertTrue(added.succeed)
        assertEquals("Couldn't add the device", (rows.getItem(1) as BatchModel).text)
        assertTrue(session.cloud.state.findAccount("demo").devices.any { it.deviceSerial == "D12345678" })
    }
}

package com.hikvision.hikconnect.add.activity

import android.content.Intent
import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.add.entity.BatchModel
import com.hikvision.hikconnect.scancode.activity.ScanCodeActivity
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudServer
import unnamed.AppPreferences
import unnamed.UserManager

/** D1: a scanned batch code opens the batch add page, which searches and adds each of its devices. */
@RunWith(RobolectricTestRunner::class)
class BatchAddActivityTest {
    private lateinit var cloud: CloudServer

    @Before
    fun signIn() {
        cloud = CloudServer.start(0)
        ServerAddressManager.setServerAddress(cloud.address)
        val ids = cloud.state.openSession(cloud.state.findAccount("demo"))
        UserManager.updateSession(ids[0], ids[1])
        AppPreferences.loginMode.set(1)
    }

    @After
    fun signOut() {
        UserManager.updateSession(null, null)
        cloud.stop()
    }

    @Test
    fun aBatchCodeAddsItsDevicesAndTellsTheOnesThatFailed() {
        val scan = Robolectric.buildActivity(ScanCodeActivity::class.java).setup().get()
        scan.handleDecode("{\"path\":\"device/batchAdd\",\"index\":1,\"data\":\"D12345678,ABCDEF;X00000000,ABCDEF\"}")
        var intent: Intent? = null
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            intent = intent ?: shadowOf(scan).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            if (intent == null) Thread.sleep(20)
        }
        assertEquals(BatchAddActivity::class.java.name, intent?.component?.className)

        val page = Robolectric.buildActivity(BatchAddActivity::class.java, intent).setup().get()
        val tip = page.findViewById<TextView>(R.id.page_tip)
        repeat(750) {
            shadowOf(Looper.getMainLooper()).idle()
            if (tip.text.isNotEmpty()) return@repeat
            Thread.sleep(20)
        }
        assertEquals("1 of 2 devices added", tip.text.toString())
        val rows = page.findViewById<ListView>(R.id.page_list).adapter
        val added = rows.getItem(0) as BatchModel
        assertTrue(added.succeed)
        assertEquals("Add device failed", (rows.getItem(1) as BatchModel).text)
        assertTrue(cloud.state.findAccount("demo").devices.any { it.deviceSerial == "D12345678" })
    }
}

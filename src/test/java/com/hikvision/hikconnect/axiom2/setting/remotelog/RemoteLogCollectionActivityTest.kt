/*
 * Runs the remote log page against a CloudServer started for each test. signIn points the app's
 * server address at that server and opens a session for the demo account. The test switches
 * collection on and saves, then checks both the device record on the server and the result the
 * page hands back. signOut clears the session and stops the server, so the next test starts signed
 * out.
 */
package com.hikvision.hikconnect.axiom2.setting.remotelog

import android.app.Activity
import android.content.Intent
import android.view.View
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudServer
import standin.cloud.CloudState
import standin.waitFor
import unnamed.R
import unnamed.UserManager

/**
 * A13: the remote log page, signed in against the stand-in cloud, starts the collection of the
 * account's panel for the default 24 hours, and the page closes reporting it on.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteLogCollectionActivityTest {
    private lateinit var cloud: CloudServer
    /**
     * The demo account's device with SERIAL; its remoteLogMinutes is where the server records the
     * period the page asked for.
     */
    private lateinit var panel: CloudState.Device

    @Before
    fun signIn() {
        cloud = CloudServer.start(0)
        // This must happen before any activity is built, so the page's requests go to this server.
        ServerAddressManager.setServerAddress(cloud.address)
        val demo = cloud.state.findAccount("demo")
        panel = demo.devices.first { it.deviceSerial == SERIAL }
        val ids = cloud.state.openSession(demo)
        // The two ids from openSession are handed to updateSession in the order they were
        // returned.
        UserManager.updateSession(ids[0], ids[1])
    }

    @After
    fun signOut() {
        UserManager.updateSession(null, null)
        cloud.stop()
    }

    @Test
    fun turningTheCollectionOnReachesTheCloud() {
        val intent = Intent(RuntimeEnvironment.getApplication(), RemoteLogCollectionActivity::class.java)
            .putExtra("device_serial", SERIAL)
        val activity = Robolectric.buildActivity(RemoteLogCollectionActivity::class.java, intent).setup().get()
        val timeRow = activity.findViewById<View>(R.id.collection_time_layout)
        // The time row is hidden while collection is off. Waiting for GONE makes sure the page has
        // loaded the current off state before the switch is touched.
        waitFor("the collection shows off") { timeRow.visibility == View.GONE }

        activity.findViewById<View>(R.id.able_to_remote_Log_switch).performClick()
        activity.findViewById<View>(R.id.save_result).performClick()
        waitFor("the page closes once saved") { activity.isFinishing }
        // 1440 is 24 hours × 60 minutes, the default period the page sends.
        assertEquals(1440, panel.remoteLogMinutes)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The default false makes a missing extra fail just as an off value would.
        assertEquals(true, shadowOf(activity).resultIntent.getBooleanExtra("key_remote_log_open", false))
    }

    companion object {
        const val SERIAL = "Q12345678"
    }
}

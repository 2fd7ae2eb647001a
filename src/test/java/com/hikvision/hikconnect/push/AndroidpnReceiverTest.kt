/*
 * Calls AndroidpnReceiver.onReceive directly with system-style intents and checks the effects. A
 * refused call must cancel only the notification whose id matches the intent's request code. Boot
 * completion must start RebootService, which, run by hand, replaces the session id with a new one
 * from the cloud.
 */
package com.hikvision.hikconnect.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import unnamed.UserManager

/** The system's broadcasts to the push receiver: a call refused from its notification, and boot. */
@RunWith(RobolectricTestRunner::class)
class AndroidpnReceiverTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun refusingACallCancelsItsNotification() {
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(NotificationChannel("call", "Call", NotificationManager.IMPORTANCE_HIGH))
        manager.notify(7, Notification.Builder(app, "call").setSmallIcon(android.R.drawable.sym_call_incoming).build())
        manager.notify(8, Notification.Builder(app, "call").setSmallIcon(android.R.drawable.sym_call_incoming).build())

        AndroidpnReceiver().onReceive(app, Intent(AndroidpnReceiver.ACTION_CALL_REFUSE)
            .putExtra("NOTIFICATION_REQ_CODE", 7)
            .putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", "Q00000001"))

        // Id 7 matches NOTIFICATION_REQ_CODE and is gone; id 8 stays, leaving one.
        assertNull(shadowOf(manager).getNotification(7))
        assertEquals(1, shadowOf(manager).size())
    }

    /** Signed in, boot starts RebootService, which the system runs: its sign-in refreshes the session with the cloud. */
    @Test
    fun bootSignsInAgainThroughTheRebootService() {
        val session = SignedIn()
        try {
            // Session id before boot, to show afterwards that the service replaced it.
            val before = UserManager.getSessionId()
            AndroidpnReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
            // The receiver only starts the service, which Robolectric records, so the test creates
            // and starts it itself.
            val started = shadowOf(app).nextStartedService
            assertEquals(RebootService::class.java.name, started.component!!.className)
            // startCommand(0, 1): no flags, start id 1.
            val service = Robolectric.buildService(RebootService::class.java, started).create().startCommand(0, 1)
            // The service stops itself once its sign-in ends; the session is compared only after
            // that.
            waitFor { shadowOf(service.get()).isStoppedBySelf }
            assertNotEquals(before, UserManager.getSessionId())
            assertFalse(UserManager.getSessionId().isNullOrEmpty())
        } finally {
            // Signs out in finally so a failed assertion does not leave the session to the next
            // test.
            session.signOut()
        }
    }
}

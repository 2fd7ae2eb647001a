package com.hikvision.hikconnect.push.v2

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import com.hikvision.hikconnect.liveplay.ring.page.RingLivePlayActivity
import com.hikvision.hikconnect.main.MainTabActivity
import com.hikvision.hikconnect.msg.api.model.SaasMessageInfo
import com.hikvision.hikconnect.msg.detail.event.MessageDetailActivity
import com.hikvision.hikconnect.push.SaasMessageDialogActivity
import com.hikvision.hikconnect.push.bean.PushReceiverInfo
import com.hikvision.hikconnect.routertemp.api.constant.PushStatus
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import com.hikvision.hikconnect.sdk.main.MyActivityLifecycleCallbacks
import com.hikvision.hikconnect.test.push.HikNewPushActivity
import com.ys.devicemgr.DeviceManager
import java.time.Duration
import java.util.Base64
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
import unnamed.ActivityStack
import unnamed.PushAccountHolder
import unnamed.PyroMessageDb
import unnamed.R
import unnamed.UserManager

/** Messages as the push SDK stand-in hands them to the app's receiver, on to HcPushReceiverHandler. */
@RunWith(RobolectricTestRunner::class)
class HcPushReceiverHandlerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private lateinit var cloud: CloudServer

    @Before
    fun signIn() {
        cloud = CloudServer.start(0)
        ServerAddressManager.setServerAddress(cloud.address)
        val ids = cloud.state.openSession(cloud.state.findAccount("demo"))
        UserManager.updateSession(ids[0], ids[1])
        DeviceManager.getListLoader().restart()
        for (i in 0 until 750) {
            if (DeviceManager.getDevice("C12345678").local() != null) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        // The pages of earlier tests are gone.
        ActivityStack.getInstance().activityMap.clear()
    }

    @After
    fun signOut() {
        DeviceManager.clear()
        UserManager.updateSession(null, null)
        cloud.stop()
    }

    private fun push(id: String, message: String, ext: String) {
        PushAccountHolder.instance.pushClientManager!!.deliver(PushReceiverInfo(id, message, ext))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** An alarm: a notification with the message's text that opens the messages tab. */
    @Test
    fun anAlarmIsNotifiedWithItsText() {
        push("P-alarm-1", "Motion detection on Front door", "1,10002,C12345678,1,2026-12-16 00:10:00")

        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Motion detection on Front door", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainTabActivity::class.java.name, opened.component!!.className)
    }

    /** A panel's alarm: its notification opens the alarm's detail over the tabs, which keeps it on the phone (the alarm-host tab's). */
    @Test
    fun aPanelAlarmIsKeptOnThePhoneOnceOpened() {
        push("P-panel-1", "Zone 1 alarm", "5,0,C12345678,1,2026-12-16 00:12:00")

        val opened = shadowOf(shadowOf(manager).allNotifications.single().contentIntent).savedIntent
        val main = Robolectric.buildActivity(MainTabActivity::class.java, opened).setup().get()
        val detail = shadowOf(main).nextStartedActivity
        assertEquals(MessageDetailActivity::class.java.name, detail.component!!.className)
        Robolectric.buildActivity(MessageDetailActivity::class.java, detail).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("P-panel-1"), PyroMessageDb.getInstance(app).getAllMessages().map { it.msgId })
        // The store lives for the process: the next test starts without this alarm.
        PyroMessageDb.getInstance(app).delete("P-panel-1")
    }

    /** A door station's call in the background: a call notification naming the device, whose full-screen page rings. */
    @Test
    fun aCallIsNotifiedWithTheDevicesName() {
        // Every page has stopped: the app is in the background.
        val page = Robolectric.buildActivity(HikNewPushActivity::class.java).get()
        while (MyActivityLifecycleCallbacks.activityCount > 0) MyActivityLifecycleCallbacks.onActivityStopped(page)

        push("P-call-1", "Call", "3,3,C12345678,1,2026-12-16 00:11:00,,0")

        val notification = shadowOf(manager).allNotifications.single()
        assertEquals(Notification.CATEGORY_CALL, notification.category)
        val view = notification.contentView.apply(app, FrameLayout(app))
        assertTrue(view.findViewById<TextView>(R.id.content).text.startsWith("[Front door]"))
        val ringing = shadowOf(notification.fullScreenIntent).savedIntent
        assertEquals(RingLivePlayActivity::class.java.name, ringing.component!!.className)
        assertEquals("C12345678", ringing.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID"))
    }

    /** A call from a device the phone has not loaded (not in its list yet) still rings in the background, without a name. */
    @Test
    fun aCallFromADeviceNotLoadedIsStillNotified() {
        // Every page has stopped: the app is in the background.
        val page = Robolectric.buildActivity(HikNewPushActivity::class.java).get()
        while (MyActivityLifecycleCallbacks.activityCount > 0) MyActivityLifecycleCallbacks.onActivityStopped(page)

        push("P-call-2", "Call", "3,3,C99887766,1,2026-12-16 00:13:00,,0")

        val notification = shadowOf(manager).allNotifications.single()
        assertEquals(Notification.CATEGORY_CALL, notification.category)
        val ringing = shadowOf(notification.fullScreenIntent).savedIntent
        assertEquals("C99887766", ringing.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID"))
    }

    /** A service message while the app is open: the SaaS message dialog opens with the message. */
    @Test
    fun aServiceMessageOpensTheDialog() {
        Robolectric.buildActivity(HikNewPushActivity::class.java).setup()
        shadowOf(app).clearNextStartedActivities()

        push("P-saas-1", "Operation log", """{"id":"S-1","pushStatus":${PushStatus.OPERATE_LOG_TYPE.type}}""")

        val started = shadowOf(app).nextStartedActivity
        assertEquals(SaasMessageDialogActivity::class.java.name, started.component!!.className)
        started.setExtrasClassLoader(SaasMessageInfo::class.java.classLoader)
        val info = started.getParcelableExtra<SaasMessageInfo>("com.hikvision.hikconnectEXTRA_MESSAGE_INFO")!!
        assertEquals("S-1", info.id)
    }

    /** The account signed in on another app ("3,30" with a foreign feature code): this phone is signed out. */
    @Test
    fun aSignInElsewhereSignsThisPhoneOut() {
        val code = Base64.getEncoder().encodeToString("""{"featureCode":"all"}""".toByteArray())
        push("P-out-1", "Signed in elsewhere", "3,30,$code")

        for (i in 0 until 750) {
            if (UserManager.getSessionId().isNullOrEmpty()) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue(UserManager.getSessionId().isNullOrEmpty())
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
    }
}

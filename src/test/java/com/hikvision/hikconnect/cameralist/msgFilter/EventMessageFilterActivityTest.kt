/*
 * Opens the event message filter through DeviceListService, obtained from ARouter, the same way
 * the event message list does, and checks the result the filter hands back. The test first records
 * the intent the service starts from a host activity and a view-less list fragment. It then builds
 * EventMessageFilterActivity from that intent, ticks the first event type and taps complete.
 * Finally it reads the date, event types and device back from the activity's result intent.
 */
package com.hikvision.hikconnect.cameralist.msgFilter

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.msg.api.filter.HcFilterChannelBean
import com.hikvision.hikconnect.msg.api.filter.HcFilterDateBean
import com.hikvision.hikconnect.msg.api.model.AlarmType
import com.hikvision.hikconnect.routertemp.api.arouter.cameralist.DeviceListService
import com.ys.devicemgr.DeviceManager
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.cloud.SignedIn
import unnamed.R

/** The event message filter (H6), opened the way the event message list opens it, signed in against the stand-in cloud. */
@RunWith(RobolectricTestRunner::class)
class EventMessageFilterActivityTest {
    /**
     * Made fresh in each signIn and signed out afterwards.
     */
    private lateinit var session: SignedIn

    @Before
    fun signIn() {
        session = SignedIn()
    }

    @After
    fun signOut() = session.signOut()

    /** The date, event types and device the list handed in come back on completion, with an event type the user ticked added. */
    @Test
    fun theChosenFilterGoesBackToTheList() {
        // Takes the first device the signed-in account has; first() throws if the account has
        // none.
        val serial = DeviceManager.getDevice().first().deviceSerial
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A fragment with no view, added by tag only, so the service has a fragment to start the
        // filter for.
        val list = Fragment()
        host.supportFragmentManager.beginTransaction().add(list, "list").commitNow()
        // Only the month and day of the current date are set.
        val today = HcFilterDateBean().apply { date = SimpleDateFormat("MM-dd").format(Date()) }
        val device = HcFilterChannelBean().apply { deviceSerial = serial }
        ARouter.getInstance().navigation(DeviceListService::class.java)
            .startEventMessageFilter(host, list, today, arrayListOf("${AlarmType.LINE_DETECTION.id}"), device, 1001)
        // The filter activity was not launched; its intent is read back here and built below.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(EventMessageFilterActivity::class.java.name, intent.component?.className)

        val page = Robolectric.buildActivity(EventMessageFilterActivity::class.java, intent).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        val types = page.findViewById<RecyclerView>(R.id.rv_message_event_filter_event_type)
        // Exactly 1080 wide, at most 1920 tall, so the list takes its content's height. The layout
        // then uses that measured height, so the view holders exist.
        types.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        types.layout(0, 0, 1080, types.measuredHeight)
        types.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // motion detection
        page.findViewById<View>(R.id.tv_message_event_filter_complete).performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        val result = shadowOf(page).resultIntent
        assertEquals(today.date, (result.getSerializableExtra("EXTRA_SELECTED_DATE") as HcFilterDateBean).date)
        // The ticked type comes first and the type handed in comes second; another order fails the
        // test.
        assertEquals(listOf("${AlarmType.MOTION_DETECTION_ALARM.id}", "${AlarmType.LINE_DETECTION.id}"),
            result.getStringArrayListExtra("EXTRA_SELECTED_ALARM_TYPE"))
        assertEquals(serial, (result.getSerializableExtra("EXTRA_SELECTED_CHANNEL") as HcFilterChannelBean).deviceSerial)
    }
}

/*
 * Runs the call-log page against a local CloudServer and checks its device filter. Setup points
 * the app at the server, opens a session for the demo account and loads the device list. Teardown
 * clears sticky events, devices and the session, then stops the server, so the next test starts
 * empty. The test waits for the log to fill, then catches the intent the filter icon starts and
 * builds the filter page from it. It checks one other device, confirms, and waits for the empty
 * layout. Each wait goes through waitFor, which moves the main looper's clock forward between
 * checks.
 */
package com.hikvision.hikconnect.msg.page.calling

import android.os.Looper
import android.widget.ListView
import com.hikvision.hikconnect.msg.R
import com.hikvision.hikconnect.msg.api.filter.HcFilterChannelBean
import com.hikvision.hikconnect.msg.page.msgfilter.MessageFilterActivity
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import com.ys.devicemgr.DeviceManager
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import standin.cloud.CloudServer
import unnamed.AppPreferences
import unnamed.CallingMessageAdapter
import unnamed.UserManager

/** The call log of a signed-in account against the stand-in cloud, and its device filter. */
@RunWith(RobolectricTestRunner::class)
class CallingMessageFilterTest {
    private lateinit var cloud: CloudServer

    @Before
    fun startCloud() {
        cloud = CloudServer.start(0)
        // The address is set before the session and the device list are loaded, so their requests
        // go to this server.
        ServerAddressManager.setServerAddress(cloud.address)
        // openSession gives back the ids that UserManager.updateSession takes, first and second in
        // that order.
        val ids = cloud.state.openSession(cloud.state.findAccount("demo"))
        UserManager.updateSession(ids[0], ids[1])
        AppPreferences.loginMode.set(1)
        // The device list is loaded before the page opens, so the filter page has device serials
        // to offer.
        DeviceManager.loadPage(0, 20, null)
    }

    @After
    fun stopCloud() {
        // EventBus keeps sticky events and hands them to every new subscriber, so a later test
        // would otherwise receive this one's.
        EventBus.getDefault().removeAllStickyEvents()
        DeviceManager.clear()
        UserManager.updateSession(null, null)
        cloud.stop()
    }

    /**
     * Polls up to 750 times, moving the looper's clock 20 ms each round: that is 15 s of looper
     * time at most. It returns without failing, so the assertion that follows reports a timeout.
     */
    private fun waitFor(check: () -> Boolean) {
        for (i in 0 until 750) {
            // The presenter holds each answer back up to 500 ms on the main looper's clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (check()) return
            // The real sleep gives work on other threads time to run, which idleFor does not do.
            Thread.sleep(20)
        }
    }

    /** Filtering by a device without calls empties the list; the filter bar keeps that device. */
    @Test
    fun theFilterPageNarrowsTheCallLogToOneDevice() {
        val page = Robolectric.buildActivity(CallingMessageListActivity::class.java).setup().get()
        val fragment = page.supportFragmentManager.fragments.filterIsInstance<CallingMessageListFragment>().single()
        // A lambda, so each check reads the fragment's adapter as it is at that moment.
        val adapter = { fragment.adapter as CallingMessageAdapter }
        waitFor { adapter().itemCount > 0 }
        assertEquals(listOf("K1", "K2"), adapter().items.map { it.callingId })

        fragment.requireView().findViewById<android.view.View>(R.id.iv_hc_message_filter).performClick()
        // Robolectric records the started intent without launching it, so the filter activity is
        // built from it by hand below.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val serials = intent.getStringArrayExtra(MessageFilterActivity.EXTRA_DEVICE_SERIALS)!!.toList()
        val other = serials.first { it != "C12345678" }
        val filter = Robolectric.buildActivity(MessageFilterActivity::class.java, intent).setup().get()
        // The row for a serial sits one position after that serial's index in the extra.
        filter.findViewById<ListView>(R.id.msg_filter_device_list).setItemChecked(serials.indexOf(other) + 1, true)
        filter.findViewById<android.view.View>(R.id.msg_filter_complete).performClick()

        val empty = fragment.requireView().findViewById<android.view.View>(R.id.no_message_layout)
        // The filtered reload is asynchronous, so the test waits for the empty-state layout to
        // show.
        waitFor { empty.visibility == android.view.View.VISIBLE }
        assertEquals(0, adapter().itemCount)
        assertEquals(other, fragment.filterFragment!!.filterList.filterIsInstance<HcFilterChannelBean>().single().deviceSerial)
    }
}

/*
 * Starts a cloud server for each test and points ServerAddressManager at it, then opens the
 * automatic country page. The test waits until the proposed country is shown and taps Finish. It
 * then checks that CloudDomainProvider has an area chosen with its id and telephone code, and that
 * the base URL now points at the server's host.
 */
package com.hikvision.hikconnect.login.selectcountry

import android.os.Looper
import android.widget.TextView
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudServer
import unnamed.CloudDomainProvider
import unnamed.ViewIds4

@RunWith(RobolectricTestRunner::class)
class LoginAutoSelectCountryActivityTest {
    private lateinit var cloud: CloudServer

    @Before
    fun startCloud() {
        cloud = CloudServer.start(0)
        ServerAddressManager.setServerAddress(cloud.address)
    }

    /**
     * Stops the server after each test so the next test starts its own.
     */
    @After
    fun stopCloud() = cloud.stop()

    /**
     * Polls up to 750 times at 20 ms apart, about 15 seconds, idling the main looper each time so
     * posted UI work runs. It returns quietly on timeout, so the assert after each call reports
     * the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(750) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    /** The client's country is proposed; Finish fetches its domain, which later requests go to. */
    @Test
    fun proposedRegionIsChosenWithItsDomain() {
        val activity = Robolectric.buildActivity(LoginAutoSelectCountryActivity::class.java).setup().get()
        val selected = activity.findViewById<TextView>(ViewIds4.tv_selected_country)
        waitFor { selected.text == "United Kingdom" }
        assertEquals("United Kingdom", selected.text)

        activity.findViewById<TextView>(ViewIds4.btn_finish_select).performClick()
        waitFor { !CloudDomainProvider.isAreaNotSelected() }
        assertEquals(2, CloudDomainProvider.getAreaId())
        assertEquals("44", CloudDomainProvider.getTelephoneCode())
        assertTrue(ServerAddressManager.getBaseUrl().startsWith(cloud.address.substringBeforeLast(':')))
    }
}

/*
 * Gets the SaaS React service through ARouter and calls it from a plain activity, then follows the
 * intent the activity starts. The first test opens that intent's EZReactActivity and checks the
 * root view's module and properties. It then calls the native share module from the page's React
 * context with a promise that keeps its result, and checks that a later service call reaches JS as
 * an event. The second test changes the JVM's default time zone and checks the zone string in the
 * started intent.
 */
package com.hikvision.hikconnect.reactnative.arouter

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.Promise
import com.hikvision.hikconnect.sdk.arouter.reactnative.SaasReactService
import com.videogo.ezhybridnativesdk.EZReactActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.cloud.SignedIn
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class SaasReactServiceImplTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own session, which tearDown
     * signs out.
     */
    private val session = SignedIn()

    @After
    fun tearDown() = session.signOut()

    /**
     * Stores the resolved value, or the throwable on rejection, so the result can be read right
     * after the native call returns.
     */
    private class KeptPromise : Promise {
        var value: Any? = null
        override fun resolve(value: Any?) { this.value = value }
        override fun reject(throwable: Throwable) { value = throwable }
    }

    /**
     * A SaaS entry opens the React Native page of its bundle and page, whose JS reaches the app's
     * share module and the service's events.
     */
    @Test
    fun entryOpensReactPageWhoseJsReachesTheAppModules() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val service = ARouter.getInstance().navigation(SaasReactService::class.java)
        service.toModifySiteName(caller, "site-7")
        val intent = shadowOf(caller).nextStartedActivity
        assertEquals(EZReactActivity::class.java.name, intent.component!!.className)

        val page = Robolectric.buildActivity(EZReactActivity::class.java, intent).setup().get()
        val rootView = page.mDelegate.rootView
        assertEquals("EZHybrid", rootView.jsModuleName)
        assertEquals("HCOverseaSAAS", rootView.appProperties.getString("biz"))
        assertEquals("EditSiteID", rootView.appProperties.getString("entry"))
        assertEquals("site-7", rootView.appProperties.getString("siteId"))

        val js = page.reactInstanceManager.currentReactContext!!
        val cameras = KeptPromise()
        js.callNativeMethod("HCShareBriage", "getCamerasBySerials", JavaOnlyArray.of("C12345678", "N87654321"), cameras)
        @Suppress("UNCHECKED_CAST")
        val bySerial = (cameras.value as com.facebook.react.bridge.ReadableMap).toHashMap()
        // Two serials are asked for, but only C12345678 comes back as a key, so a serial the page
        // cannot match is left out of the map.
        assertEquals(setOf("C12345678"), bySerial.keys)
        // Each serial maps to a list of camera maps. single() fails on an empty list or one with
        // more than one camera, and channelNo arrives as the string "1".
        val camera = (bySerial["C12345678"] as List<Map<String, Any>>).single()
        assertEquals("1", camera["channelNo"])

        service.removeSuccess()
        // The event is found among the recorded JS calls: a call to RCTNativeAppEventEmitter whose
        // first argument is the event name.
        assertTrue(js.jsCalls.any { it.module == "RCTNativeAppEventEmitter" && it.args.firstOrNull() == "removeSuccess" })
    }

    /** On a phone set to a half-hour time zone, an installer page gets the zone's whole offset, minutes included. */
    @Test
    fun aHalfHourTimeZoneReachesThePageWithItsMinutes() {
        val zone = TimeZone.getDefault()
        // GMT+05:30 is 330 minutes ahead, so a value rounded to whole hours would give a different
        // string from the one asserted.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:30"))
        try {
            val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
            ARouter.getInstance().navigation(SaasReactService::class.java).toInstallerPermissionDetail(caller, "C12345678", "site-7")
            assertEquals("GMT+05:30", shadowOf(caller).nextStartedActivity.getStringExtra("timeZone"))
        } finally {
            // TimeZone.setDefault changes the whole JVM, so the old zone is restored even if the
            // assertion fails.
            TimeZone.setDefault(zone)
        }
    }
}

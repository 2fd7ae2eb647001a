/*
 * Checks that FlutterContract turns a FlutterRequest into an intent for BaseFlutterActivity. The
 * intent's route extra is the page name, then ?{, then JSON carrying the request's values. Only
 * the prefix and the deviceSerial pair are checked, so the order of other JSON fields does not
 * matter.
 */
package com.hikvision.hikconnect.flutter.bridge.impl

import android.app.Activity
import com.hikvision.hikconnect.axiom2.util.launch.FlutterContract
import com.hikvision.hikconnect.flutter.bridge.BaseFlutterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.FlutterRequest

@RunWith(RobolectricTestRunner::class)
class FlutterLaunchImplTest {

    /** The panel module's page request becomes an intent for the Flutter page with its route and values. */
    @Test
    fun panelPageRequestOpensTheFlutterPage() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val intent = FlutterContract().createIntent(caller, FlutterRequest("ax2_zone_page", mapOf("deviceSerial" to "Q1")))
        assertEquals(BaseFlutterActivity::class.java.name, intent.component!!.className)
        val route = intent.getStringExtra("route")!!
        // The route is passed as the assertion message, so a failure prints it.
        assertTrue(route, route.startsWith("ax2_zone_page?{") && route.contains("\"deviceSerial\":\"Q1\""))
    }
}

/*
 * Tests drive the plug-in from the Dart side by sending method calls on the "hc_axiom2_plugin"
 * channel and checking what comes back. attach() binds a fresh plug-in to the shared executor and
 * the Robolectric page, and a test that uses the default executor must call it before call().
 * call() stores each answer in the shared field reply.
 */
package hik.os.common.ax2plugin

import android.app.Activity
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.hikvision.hikconnect.flutter.bridge.BaseFlutterActivity
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.embedding.engine.plugins.lifecycle.HiddenLifecycleReference
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.axiom2.PanelServer
import unnamed.R
import unnamed.RetrofitProvider

@RunWith(RobolectricTestRunner::class)
class HcIsapiRequestPluginTest {
    private val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val dart = DartExecutor()
    /**
     * Holds the last answer: the result on success, the error code on error, a fixed text when not
     * implemented, and null until one arrives.
     */
    private var reply: Any? = null

    private fun attach() {
        val plugin = HcIsapiRequestPlugin()
        plugin.onAttachedToEngine(FlutterPlugin.FlutterPluginBinding(dart))
        plugin.onAttachedToActivity(object : ActivityPluginBinding {
            override fun getActivity(): Activity = page
            override fun getLifecycle(): Any = HiddenLifecycleReference(page.lifecycle)
        })
    }

    /**
     * The Boolean that dispatch returns is what the tests assert on. The dart parameter lets a
     * test send to another engine's executor.
     */
    private fun call(method: String, arguments: Any?, dart: DartExecutor = this.dart): Boolean =
        dart.dispatch("hc_axiom2_plugin", MethodCall(method, arguments), object : MethodChannel.Result {
            override fun success(result: Any?) { reply = result }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { reply = errorCode }
            override fun notImplemented() { reply = "not implemented" }
        })

    /** The panel's Flutter pages ask for their texts by key; keys with no string come back empty. */
    @Test
    fun languagesAreLookedUpByKey() {
        attach()
        assertTrue(call("getLanguages", listOf("save_fail", "no_such_string")))
        assertEquals(mapOf("save_fail" to page.getString(R.string.save_fail), "no_such_string" to ""), reply)
    }

    /** A17: the app's Flutter pages carry the plug-in, as the Flutter module's registrant hands it to their engine. */
    @Test
    fun theAppsFlutterPagesCarryThePlugin() {
        val flutterPage = Robolectric.buildActivity(BaseFlutterActivity::class.java).setup().get()
        // No attach() here: the plug-in comes only from the page's own engine setup.
        assertTrue(call("getLanguages", listOf("save_fail"), flutterPage.flutterEngine.dartExecutor))
        // The expected text is read through `page`, which shares the app's resources.
        assertEquals(mapOf("save_fail" to page.getString(R.string.save_fail)), reply)
    }

    /** Closing a page hands its result back to the caller as one JSON extra. */
    @Test
    fun closePageReturnsItsResultAsJson() {
        attach()
        call("closePage", mapOf("zoneId" to 3))
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals("{\"zoneId\":3}", shadowOf(page).resultIntent.getStringExtra("result"))
    }

    /** A page's ISAPI request goes to the panel, and the panel's answer comes back as its text. */
    @Test
    fun isapiRequestReturnsThePanelsAnswer() {
        val panel = PanelServer.start(0)
        try {
            page.getSharedPreferences(RetrofitProvider.PREFS, 0).edit()
                .putString(RetrofitProvider.KEY_ADDRESS, panel.address).commit()
            attach()
            call("isapiRequest", mapOf("method" to "GET", "deviceSerial" to "Q1",
                "url" to "/ISAPI/SecurityCP/status/subSystems?format=json"))
            // Waits at most 750 × 20 ms = 15 s of sleeping, idling the main looper on each pass so
            // callbacks posted to it run. Once reply is set, each remaining pass does nothing.
            repeat(750) {
                if (reply != null) return@repeat
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            // The failure message shows the reply. A null reply fails at the cast.
            assertTrue(reply.toString(), (reply as String).contains("\"SubSysList\""))
        } finally {
            // Stops the panel even when the assertion fails.
            panel.stop()
        }
    }
}

/*
 * Opens a Flutter page through IFlutterBridgeApi, then builds BaseFlutterActivity from the started
 * intent and sends a method call straight into its engine. The route extra starts with the page
 * name followed by ?{ and a JSON object. The language call asks for two keys, but the expected
 * reply holds only save_fail, so an unknown key is left out of the answer.
 */
package com.hikvision.hikconnect.flutter.bridge

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.flutter.bridge.api.IFlutterBridgeApi
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.R

@RunWith(RobolectricTestRunner::class)
class BaseFlutterActivityTest {

    /** A page opened through the bridge carries its route, and answers Dart's calls on its own channel. */
    @Test
    fun openedPageAnswersOnItsChannel() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouter.getInstance().navigation(IFlutterBridgeApi::class.java).openFlutterPage(caller, null, "hc_share_package")
        val intent = shadowOf(caller).nextStartedActivity
        assertTrue(intent.getStringExtra("route")!!.startsWith("hc_share_package?{"))

        val page = Robolectric.buildActivity(BaseFlutterActivity::class.java, intent).setup().get()
        var reply: Any? = null
        // The Result object stores the success value, or the error code on error, in reply, so the
        // assertion below can compare it with the string resource.
        val handled = page.flutterEngine!!.dartExecutor.dispatch("hc_page_method_channel",
            MethodCall("language", mapOf("keyList" to listOf("save_fail", "no_such_string"))),
            object : MethodChannel.Result {
                override fun success(result: Any?) { reply = result }
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { reply = errorCode }
                override fun notImplemented() {}
            })
        assertTrue(handled)
        assertEquals(mapOf("save_fail" to page.getString(R.string.save_fail)), reply)
    }
}

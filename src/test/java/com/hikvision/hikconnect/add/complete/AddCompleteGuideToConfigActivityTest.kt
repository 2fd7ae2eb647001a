/*
 * Checks the add complete guide, given a just-added device's serial in KEY_SERIAL. Once it finds
 * that device, it must ask the user to finish setup, then open the device's address as a view
 * intent. Two DeviceServer instances run so the search has to pick the right serial. RxJava's
 * global error handler collects any errors no subscriber received, so the test can require none.
 * resetErrors puts the default handler back after the test.
 */
package com.hikvision.hikconnect.add.complete

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.widget.Button
import android.widget.TextView
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import standin.device.DeviceServer
import standin.waitFor
import unnamed.R

/** D6's web finish: the guide finds the device just added among the others on the network and opens its own web page. */
@RunWith(RobolectricTestRunner::class)
class AddCompleteGuideToConfigActivityTest {

    @After
    fun resetErrors() = RxJavaPlugins.reset()

    @Test
    fun theGuideFindsItsDeviceAmongOthersAndOpensItsWebPage() {
        val errors = mutableListOf<Throwable>()
        // Errors with no subscriber land here instead of being thrown, so they can be asserted
        // empty at the end.
        RxJavaPlugins.setErrorHandler { errors.add(it) }
        val app = RuntimeEnvironment.getApplication()
        // A connected Wi-Fi link is made the active network before the activity is built.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // Port 0 lets each server take a free port; the extra device has another serial, so
        // finding it instead would open the wrong host.
        val other = DeviceServer.start("L12345678", 0)
        val terminal = DeviceServer.start("F50212345", 0)
        try {
            val controller = Robolectric.buildActivity(AddCompleteGuideToConfigActivity::class.java,
                Intent(app, AddCompleteGuideToConfigActivity::class.java).putExtra("KEY_SERIAL", "F50212345")).setup()
            val guide = controller.get()
            waitFor("the terminal is found") {
                guide.findViewById<TextView>(R.id.tv_search_status).text == guide.getString(R.string.please_finish_guide_config)
            }
            guide.findViewById<Button>(R.id.bt_guide_operate).performClick()
            val started = mutableListOf<Intent>()
            waitFor("its web page opens") {
                // nextStartedActivity removes one intent per call and gives null when none are
                // left, so the sequence drains them all; started keeps them across rounds of the
                // wait.
                generateSequence { shadowOf(guide).nextStartedActivity }.forEach { started.add(it) }
                started.any { it.action == Intent.ACTION_VIEW }
            }
            // single fails if the view intent was started more than once; the expected URL is the
            // terminal's host with no port.
            assertEquals("http://" + terminal.host, started.single { it.action == Intent.ACTION_VIEW }.dataString)
            assertEquals(emptyList<Throwable>(), errors)
            // The activity is torn down inside try, so its work ends before finally stops the
            // servers.
            controller.pause().stop().destroy()
        } finally {
            other.stop()
            terminal.stop()
        }
    }
}

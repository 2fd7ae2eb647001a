/*
 * Checks the router terminal page against a local router server that is started fresh for each
 * test. The page polls the server for the terminal's address, rate and settings, so every check on
 * the page waits with waitFor instead of asserting at once. Clicks and dialog answers then change
 * the limit or the blacklist, and each change is checked in both places: on the server's terminal
 * record and on the page's views. tearDown must destroy the activity before it closes the socket
 * manager and stops the server.
 */
package com.hikvision.hikconnect.hikrouter.page.detail

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import standin.router.RouterServer
import standin.waitFor
import unnamed.RouterApiHolder

/** X3: a terminal's page shows the terminal as the router reports it, and sets its speed limit and blacklist on the router. */
@RunWith(RobolectricTestRunner::class)
class RouterTerminalDetailActivityTest {
    private lateinit var router: RouterServer
    /**
     * Nullable so tearDown still runs when a test fails before open() has built the activity.
     */
    private var controller: ActivityController<RouterTerminalDetailActivity>? = null

    @Before
    fun setUp() {
        // The server is started with port 0, and the next line reads back the host and port it
        // actually bound.
        router = RouterServer.start(0)
        RouterApiHolder.setRouterAddress(router.host, router.port)
    }

    @After
    fun tearDown() {
        // Ends the page's lifecycle first, while its connection and the server are still up.
        controller?.pause()?.destroy()
        RouterApiHolder.socketManager.close()
        router.stop()
    }

    private fun open(): RouterTerminalDetailActivity {
        // The page reads which terminal to show from the KEY_MAC extra, and that MAC must be one
        // the server holds.
        val intent = Intent(RuntimeEnvironment.getApplication(), RouterTerminalDetailActivity::class.java).putExtra("KEY_MAC", LAPTOP)
        // setup() drives the activity to resumed; the controller is kept so tearDown can pause and
        // destroy it.
        return Robolectric.buildActivity(RouterTerminalDetailActivity::class.java, intent).setup().also { controller = it }.get()
    }

    /**
     * Depth-first search of the view tree; returns the first EditText found, or null if there is
     * none.
     */
    private fun editText(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editText(view.getChildAt(it)) }
        else -> null
    }

    /** Types into the dialog that is showing and confirms it. */
    private fun answerDialog(text: String?) {
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // A null text confirms the dialog without typing anything, as the blacklist confirmation
        // needs.
        if (text != null) editText(dialog.window!!.decorView)!!.setText(text)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog hands the click to its listener through the main looper.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun showsTheTerminalAndLimitsItsSpeed() {
        val page = open()
        waitFor("the terminal's address") { page.ipTv.text.toString() == "192.168.1.101" }
        assertEquals("Laptop", page.commentTv.text.toString())
        waitFor("the terminal's rate") { page.downloadTv.text.toString() == "3.0" }
        assertEquals("Mbps", page.speedDownloadTv.text.toString())
        // Waits until the page has read the terminal's limit settings, so the clicks below act on
        // loaded state.
        waitFor("the terminal's settings") { page.limitLoaded }

        page.limitToggle.performClick()
        assertEquals(View.VISIBLE, page.downLimitRow.visibility)
        page.downLimitRow.performClick()
        answerDialog("1024")
        // The typed 1024 is shown as a float, "1024.0".
        assertEquals("1024.0", page.speedLimitDownTv.text.toString())
        assertEquals(View.VISIBLE, page.saveButton.visibility)
        page.saveButton.performClick()
        val terminal = router.terminals[LAPTOP]!!
        // The save reaches the server asynchronously, so the test polls the stored terminal for
        // both the enable flag and the value.
        waitFor("the limit on the router") { terminal.limitEnable && terminal.downLimit == 1024f }
        waitFor("the save button gone") { page.saveButton.visibility == View.GONE }
        // The router now holds the terminal to 1024 Kbps, which the page's next poll shows.
        waitFor("the limited rate") { page.downloadTv.text.toString() == "1.0" }
    }

    @Test
    fun putsTheTerminalOnTheBlacklistAndTakesItOff() {
        val page = open()
        waitFor("the terminal's settings") { page.limitLoaded }
        page.blacklistButton.performClick()
        // Confirms the blacklist dialog without typing.
        answerDialog(null)
        val terminal = router.terminals[LAPTOP]!!
        // Waits for the server record and the page's button swap together.
        waitFor("the terminal blacklisted") { terminal.blacklisted && page.removeBlacklistButton.visibility == View.VISIBLE }
        assertEquals(View.GONE, page.blacklistButton.visibility)

        page.removeBlacklistButton.performClick()
        // Removal goes straight to the server with no dialog.
        waitFor("the terminal back") { !terminal.blacklisted && page.blacklistButton.visibility == View.VISIBLE }
    }

    companion object {
        /**
         * Serves both as the intent extra and as the key into router.terminals.
         */
        const val LAPTOP = "a4:83:e7:12:34:56"
    }
}

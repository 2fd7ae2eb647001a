/*
 * Each test starts a cloud server and opens a session for the demo account in it. It stores the
 * session ids through UserManager, sets account login mode and opens MainTabActivity on tab 2. The
 * test walks the view tree for RecyclerViews and polls until one has an EventMessageListAdapter
 * with items, then checks the order of the alarm ids. stopCloud clears the session before stopping
 * the server.
 */
package com.hikvision.hikconnect.main

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudServer
import unnamed.AppPreferences
import unnamed.EventMessageListAdapter
import unnamed.UserManager

/** The messages tab of the main screen, signed in against the stand-in cloud. */
@RunWith(RobolectricTestRunner::class)
class MessageTabTest {
    private lateinit var cloud: CloudServer

    @Before
    fun startCloud() {
        cloud = CloudServer.start(0)
        ServerAddressManager.setServerAddress(cloud.address)
        // The first id is passed to updateSession as the session and the second as the refresh id.
        val ids = cloud.state.openSession(cloud.state.findAccount("demo"))
        UserManager.updateSession(ids[0], ids[1])
        AppPreferences.loginMode.set(1)
    }

    @After
    fun stopCloud() {
        UserManager.updateSession(null, null)
        cloud.stop()
    }

    /**
     * Searches depth-first. A RecyclerView's own children are not searched, so a list nested
     * inside another list is not returned.
     */
    private fun lists(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Tab 2 lists the account's event messages, newest first. */
    @Test
    fun theMessagesTabListsTheAccountsAlarms() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, MainTabActivity::class.java).putExtra(MainTabActivity.EXTRA_TAB_TYPE, 2)
        val root = Robolectric.buildActivity(MainTabActivity::class.java, intent).setup().get().window.decorView
        var adapter: EventMessageListAdapter? = null
        // Runs up to 250 rounds at 20 ms apart, about 5 seconds. If no list fills, adapter stays
        // null and the assert below fails on null.
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            adapter = lists(root).mapNotNull { it.adapter as? EventMessageListAdapter }.firstOrNull { it.itemCount > 0 }
            if (adapter != null) break
            Thread.sleep(20)
        }
        // Only the ids' order is compared, not their times.
        assertEquals(listOf("A2", "A3", "A1"), adapter?.items?.map { it.alarmLogId })
    }
}

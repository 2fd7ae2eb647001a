/*
 * Checks the messages page's alarm-host tab against messages saved in PyroMessageDb. Two messages,
 * an hour apart, are stored first. MainTabActivity then opens on the messages tab, and the test
 * finds HcMessageFragment at any depth and selects the tab tagged TYPE_PYRONIX_MESSAGE_TAB. It
 * waits for that tab's list fragment to hold both messages in order, taps a row, and checks in the
 * store which message is still unread. Setup and teardown go through SignedIn.
 */
package com.hikvision.hikconnect.msg.page.pyronix

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshRecyclerView
import com.hikvision.hikconnect.main.MainTabActivity
import com.hikvision.hikconnect.msg.api.model.HcMessageTabModel
import com.hikvision.hikconnect.msg.api.model.PyroMsgInfo
import com.hikvision.hikconnect.msg.v2.page.HcMessageFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import unnamed.PyroMessageDb
import unnamed.AppPreferences
import unnamed.R

/** The alarm host's messages kept on the phone, in their tab of the messages page. */
@RunWith(RobolectricTestRunner::class)
class PyronixMessageListFragmentTest {
    private lateinit var session: SignedIn

    @Before
    fun signIn() {
        session = SignedIn()
        AppPreferences.loginMode.set(1)
    }

    @After
    fun signOut() = session.signOut()

    /**
     * Flattens the fragment tree depth first, each parent before its children, because the
     * messages fragment may sit inside other fragments.
     */
    private fun all(fragments: List<Fragment>): List<Fragment> =
        fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

    /**
     * Every test message belongs to device P1.
     */
    private fun message(id: String, title: String, time: String) = PyroMsgInfo().apply {
        msgId = id
        this.title = title
        this.time = time
        deviceId = "P1"
    }

    /** The tab lists the stored messages, newest first; tapping an unread one marks it read in the store. */
    @Test
    fun theTabListsTheStoredMessagesAndATapMarksOneRead() {
        val app = RuntimeEnvironment.getApplication()
        val store = PyroMessageDb.getInstance(app)
        store.save(message("m1", "Zone 1 alarm", "2026-12-15 10:00:00"))
        // m2 is an hour newer than m1, so newest first lists "Panel armed" before "Zone 1 alarm".
        store.save(message("m2", "Panel armed", "2026-12-15 11:00:00"))

        val tab = Intent(app, MainTabActivity::class.java).putExtra(MainTabActivity.EXTRA_TAB_TYPE, 2)
        val activity = Robolectric.buildActivity(MainTabActivity::class.java, tab).setup().get()
        var messages: HcMessageFragment? = null
        // The fragment is looked up again on every poll until its view exists, and the last result
        // is kept.
        waitFor {
            messages = all(activity.supportFragmentManager.fragments).filterIsInstance<HcMessageFragment>().firstOrNull()
            messages?.view != null
        }
        val tabs = messages!!.requireView().findViewById<TabLayout>(R.id.msg_tab_layout)
        // Tabs may be added after the view exists, so the test waits for the tagged tab, then
        // selects the single one.
        waitFor { (0 until tabs.tabCount).any { tabs.getTabAt(it)!!.tag == HcMessageTabModel.TYPE_PYRONIX_MESSAGE_TAB } }
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.tag == HcMessageTabModel.TYPE_PYRONIX_MESSAGE_TAB }.select()

        var page: PyronixMessageListFragment? = null
        waitFor {
            page = messages!!.childFragmentManager.fragments.filterIsInstance<PyronixMessageListFragment>().firstOrNull()
            page?.adapter?.items?.size == 2
        }
        assertEquals(listOf("Panel armed", "Zone 1 alarm"), page!!.adapter!!.items.map { it.title })

        val list = page!!.requireView().findViewById<PullToRefreshRecyclerView>(R.id.message_list).refreshableView as RecyclerView
        // Waits until both rows are laid out as children, so a click can reach them.
        waitFor { list.childCount == 2 }
        // Child 1 is the second row, the older m1 ("Zone 1 alarm").
        list.getChildAt(1).performClick()
        // Both stored messages count as unread before the tap, so a count of 1 means one was
        // marked read.
        waitFor { store.getUnreadCount() == 1 }
        assertEquals(listOf("m2"), store.getAllMessages().filter { it.isRead == 0 }.map { it.msgId })
    }
}

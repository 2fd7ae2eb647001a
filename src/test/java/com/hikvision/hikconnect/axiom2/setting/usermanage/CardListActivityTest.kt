/*
 * Tests the card list against an online PanelSession in three ways. First, a card row shows the
 * card and its user and opens the card's page. Second, the same label appears when the manager
 * holds auth info for a cloud user. Third, a card enrolled through the add page makes the list
 * reload with one more item. Each test waits until the adapter has items and the first item is
 * view type 0 before it reads rows.
 */
package com.hikvision.hikconnect.axiom2.setting.usermanage

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.hikvision.hikconnect.axiom2.add.device.AddDeviceActivity
import com.hikvision.hikconnect.axiom2.setting.usermanage.card.CardListActivity
import com.hikvision.hikconnect.axiom2.setting.usermanage.card.CardSettingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.axiom2.PanelSession
import standin.waitFor
import unnamed.DeviceAuthInfo
import unnamed.DeviceManager2
import unnamed.R

/**
 * A9 cards: the card list shows the stand-in panel's cards with the user each belongs to, and a
 * card opens its page.
 */
@RunWith(RobolectricTestRunner::class)
class CardListActivityTest {
    private lateinit var session: PanelSession

    @Before
    fun setUp() {
        // Each test gets a new session, so cards enrolled by one test do not change the counts
        // seen by another.
        session = PanelSession(SERIAL, online = true)
    }

    @After
    fun tearDown() = session.stop()

    @Test
    fun listsThePanelsCardsAndOpensOne() {
        val list = Robolectric.buildActivity(CardListActivity::class.java, Intent(RuntimeEnvironment.getApplication(), CardListActivity::class.java)).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.rv_card)
        // The itemCount check comes first and && stops early, so getItemViewType(0) is never asked
        // of an empty adapter.
        waitFor("the panel's card") { (rv.adapter?.itemCount ?: 0) > 0 && rv.adapter?.getItemViewType(0) == 0 }
        // Measuring and laying out give the list bounds so that findViewHolderForAdapterPosition
        // finds a bound holder. Without them it returns null and the !! fails.
        rv.measure(0, 0)
        rv.layout(0, 0, 1000, 2000)
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        // The row text is the card name and its user's name joined with " - ".
        assertEquals("Blue tag - Ann", row.findViewById<TextView>(R.id.tv_name).text.toString())
        row.performClick()
        val opened = shadowOf(list).nextStartedActivity
        assertEquals(CardSettingActivity::class.java.name, opened.component?.className)
        // The click passes the first card's id on under card_id.
        assertEquals("C0001", opened.getStringExtra("card_id"))
    }

    @Test
    fun inCloudUserModeACardShowsItsUsersNickname() {
        val manager = DeviceManager2.getInstance()
        // The current name is kept so finally can restore it. The DeviceManager2 instance is
        // reached through getInstance, so a change here stays visible to later tests.
        val signedIn = manager.userName
        manager.userName = "card-list-cloud-user"
        // Auth info is saved under the same user name that was just set. This is the cloud user
        // case the test name refers to.
        manager.saveAuthInfo(SERIAL, DeviceAuthInfo("nonce", "salt", "salt2", 0L), "card-list-cloud-user")
        try {
            val list = Robolectric.buildActivity(CardListActivity::class.java, Intent(RuntimeEnvironment.getApplication(), CardListActivity::class.java)).setup().get()
            val rv = list.findViewById<RecyclerView>(R.id.rv_card)
            waitFor("the panel's card") { (rv.adapter?.itemCount ?: 0) > 0 && rv.adapter?.getItemViewType(0) == 0 }
            rv.measure(0, 0)
            rv.layout(0, 0, 1000, 2000)
            val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
            assertEquals("Blue tag - Ann", row.findViewById<TextView>(R.id.tv_name).text.toString())
        } finally {
            // Runs even when an assertion fails, so later tests see the original user name.
            manager.userName = signedIn
        }
    }

    @Test
    fun aCardAddedInAddModeIsListedAtOnce() {
        val list = Robolectric.buildActivity(CardListActivity::class.java, Intent(RuntimeEnvironment.getApplication(), CardListActivity::class.java)).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.rv_card)
        waitFor("the panel's cards") { (rv.adapter?.itemCount ?: 0) > 0 && rv.adapter?.getItemViewType(0) == 0 }
        // Counted after the first load, so the final wait needs exactly one new row.
        val before = rv.adapter!!.itemCount
        // Built with the list as its context. The value Card under device_type_key selects card
        // enrolment.
        val add = Robolectric.buildActivity(AddDeviceActivity::class.java, Intent(list, AddDeviceActivity::class.java)
            .putExtra("device_type_key", "Card")).setup().get()
        // The add page is expected to finish by itself once the card is enrolled on the panel.
        waitFor("the card enrolled") { add.isFinishing }
        // No result is delivered to the list here, so the list has to reload by itself.
        waitFor("the list reloaded") { rv.adapter!!.itemCount == before + 1 }
    }

    companion object {
        const val SERIAL = "Q12345678"
    }
}

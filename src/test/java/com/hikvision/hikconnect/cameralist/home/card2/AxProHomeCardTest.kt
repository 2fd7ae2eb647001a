/*
 * Drives the home tab of MainTabActivity under Robolectric and checks what the AX PRO panel card
 * does against the panel held by PanelSession. setUp opens a SignedIn session, starts a
 * PanelSession for SERIAL and saves the demo user. tearDown destroys the activity first, then
 * stops the panel session, then signs out. Each test builds the activity and finds
 * HomeCard2ChannelListFragment by walking the nested fragment managers. It then lays out that
 * fragment's list, clicks the card's views and polls with waitFor until subsystem 1 of the panel,
 * a dialog or the card's text reaches the expected state.
 */
package com.hikvision.hikconnect.cameralist.home.card2

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshRecyclerView
import androidx.fragment.app.FragmentManager
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity
import com.hikvision.hikconnect.main.MainTabActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.android.controller.ActivityController
import standin.axiom2.PanelSession
import standin.cloud.SignedIn
import standin.waitFor
import unnamed.R

/** H3: an AX PRO panel's card on the home tab arms and disarms the panel. */
@RunWith(RobolectricTestRunner::class)
class AxProHomeCardTest {
    /**
     * Made fresh in each setUp and signed out in tearDown, so no test sees another test's account
     * state.
     */
    private lateinit var session: SignedIn
    private lateinit var panelSession: PanelSession
    /**
     * Nullable so tearDown can skip destroy when a test fails before the activity is built; each
     * test stores its controller through also.
     */
    private var controller: ActivityController<MainTabActivity>? = null
    /**
     * This getter runs on every read, so each waitFor check looks the panel up again by SERIAL.
     */
    private val panel get() = panelSession.server.panel(SERIAL)

    @Before
    fun setUp() {
        session = SignedIn()
        panelSession = PanelSession(SERIAL)
        // Runs before any activity is built, so the stored user is already present when the home
        // tab first loads.
        unnamed.UserManager.saveUserToDb(2, null, "demo", "Demo1234")
    }

    @After
    fun tearDown() {
        // Null if the test never built the activity. The activity goes before the panel session
        // and the account it talks to.
        controller?.destroy()
        panelSession.stop()
        session.signOut()
    }

    /**
     * Depth first, each parent ahead of its own children. A manager with no fragments adds
     * nothing, which ends the recursion.
     */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** The card list laid out, as the test runner gives it no height of its own. */
    private fun list(activity: MainTabActivity): RecyclerView? {
        // Null until the card fragment is attached and has a view, so callers inside waitFor keep
        // polling instead of failing.
        val card2 = all(activity.supportFragmentManager).filterIsInstance<HomeCard2ChannelListFragment>().firstOrNull()
        return card2?.view?.findViewById<PullToRefreshRecyclerView>(R.id.cameralist_rv_card2)?.refreshableView?.apply {
            // A measure spec of 0 means UNSPECIFIED with size 0. The layout call fixes 1000 by
            // 10000 bounds so the rows are laid out and can be found by id.
            measure(0, 0)
            layout(0, 0, 1000, 10000)
        }
    }

    @Test
    fun theCardArmsAndDisarmsThePanel() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainTabActivity::class.java)
            .putExtra(MainTabActivity.EXTRA_TAB_TYPE, 0)
        // setup() takes the activity through create, start and resume. also keeps the controller
        // for tearDown.
        val activity = Robolectric.buildActivity(MainTabActivity::class.java, intent).setup().also { controller = it }.get()
        // The demo account's panel, whose card signs in to the panel stand-in.
        val button = { id: Int -> list(activity)?.findViewById<View>(id) }
        // Waits for the card to bind before the !! on the next line, which would throw on a null
        // view.
        waitFor("the card's buttons") { button(R.id.iv_away_arm) != null }
        button(R.id.iv_away_arm)!!.performClick()
        // The test only passes once the panel itself records the arm, not merely once the click
        // lands.
        waitFor("the panel armed away") { panel.subsystem(1).arming == "away" }
        button(R.id.iv_disarm)!!.performClick()
        waitFor("the panel disarmed") { panel.subsystem(1).arming == "disarm" }
    }

    /** A door left open and not bypassed: the card's arm brings the panel's faults; Cancel leaves the area disarmed, OK arms it anyway. */
    @Test
    fun armingWithAnOpenDoorShowsTheFaults() {
        // The zone is opened before the activity exists, so the first arm attempt already meets
        // the open door.
        panel.zones[0].open = true
        val intent = Intent(RuntimeEnvironment.getApplication(), MainTabActivity::class.java)
            .putExtra(MainTabActivity.EXTRA_TAB_TYPE, 0)
        val activity = Robolectric.buildActivity(MainTabActivity::class.java, intent).setup().also { controller = it }.get()
        // Reads only the rows the list has laid out; the lambda gives an empty list while the card
        // fragment is missing.
        val areas = { list(activity)?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }.orEmpty()
            .mapNotNull { it.findViewById<TextView>(R.id.tv_subsystem_name)?.text?.toString() } }
        waitFor("the panel's areas") { "Area 1" in areas() }
        // The newest AlertDialog that is still showing and has a fault text. It becomes null again
        // once that dialog is dismissed, which the check after Cancel depends on.
        val faults = { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .lastOrNull { it.isShowing && it.findViewById<TextView>(R.id.tv_fault) != null } }
        list(activity)!!.findViewById<View>(R.id.iv_away_arm).performClick()
        waitFor("the faults") { faults() != null }
        assertEquals(true, faults()!!.findViewById<TextView>(R.id.tv_fault).text.contains("Front door open"))
        faults()!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Both conditions are needed: no arm still pending on the panel, and no fault dialog,
        // before checking that the area stayed disarmed.
        waitFor("the arm dropped") { panel.subsystem(1).armProcess == null && faults() == null }
        assertEquals("disarm", panel.subsystem(1).arming)
        // The door is still open, so a second arm must bring the faults again before OK can be
        // tried.
        list(activity)!!.findViewById<View>(R.id.iv_away_arm).performClick()
        waitFor("the faults again") { faults() != null }
        faults()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("armed anyway") { panel.subsystem(1).arming == "away" }
        val status = { list(activity)?.findViewById<TextView>(R.id.tv_status)?.text?.toString() }
        // Checks that the card's own status text follows the panel's new state, not just the
        // panel.
        waitFor("the card showing it") { status() == "Away armed" }
    }

    /** A tap on the card's name opens the panel's page, once the account is checked on the panel. */
    @Test
    fun aTapOnTheCardOpensThePanelsPage() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainTabActivity::class.java)
            .putExtra(MainTabActivity.EXTRA_TAB_TYPE, 0)
        val activity = Robolectric.buildActivity(MainTabActivity::class.java, intent).setup().also { controller = it }.get()
        // Finds the row whose name reads "Home panel" among the laid-out rows; the click is sent
        // to the name's parent view.
        val name = { list(activity)?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }.orEmpty()
            .mapNotNull { it.findViewById<TextView>(R.id.card2_row_name) }.firstOrNull { it.text == "Home panel" } }
        waitFor("the card") { name() != null }
        (name()!!.parent as View).performClick()
        val started = mutableListOf<String?>()
        waitFor("the panel's page") {
            // Drains the started intents until nextStartedActivity returns null. started keeps
            // every class name across polls, so an activity started ahead of the panel page cannot
            // hide it.
            started += generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }
            Axiom2MainActivity::class.java.name in started
        }
    }

    /** The card signs in to the panel with the account (the panel's challenge, then a cloud user for it) and shows its areas. */
    @Test
    fun theCardSignsInAndShowsThePanelsAreas() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainTabActivity::class.java)
            .putExtra(MainTabActivity.EXTRA_TAB_TYPE, 0)
        val activity = Robolectric.buildActivity(MainTabActivity::class.java, intent).setup().also { controller = it }.get()
        // The list's load once the card list is made, though it finds the same devices, has the panel's card sign in.
        val areas = { list(activity)?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }.orEmpty()
            .mapNotNull { it.findViewById<TextView>(R.id.tv_subsystem_name)?.text?.toString() } }
        waitFor("the panel's areas") { "Area 1" in areas() }
        // Compares the panel's userName values in exact order, so a missing, extra or duplicated
        // cloud user fails the test.
        assertEquals(listOf("ann@example.com", "demo"), panel.cloudUsers.map { it.get("userName").asString })
    }

    companion object {
        /**
         * Used both to start the PanelSession and to look the panel up through panel.
         */
        const val SERIAL = "Q12345678"
    }
}

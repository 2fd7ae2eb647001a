/*
 * Opens Axiom2MainActivity through Robolectric against an online PanelSession and checks the areas
 * page, the first fragment of homeAdapter, against the panel's subsystems. The areas helper polls
 * the SubsysFragment's adapter until it holds the wanted number of rows, so each assertion runs
 * after the panel's answer has been applied. The tests then add an area through the footer dialog,
 * and compare each card's arm-button drawables with the panel's arming state.
 */
package com.hikvision.hikconnect.axiom2.main

import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.axiom2.PanelSession

/**
 * A1: the panel's main page opens and shows the areas of a panel of the stand-in (its enabled
 * ones: the stand-in's Area 2 is disabled).
 */
@RunWith(RobolectricTestRunner::class)
class Axiom2MainActivityTest {
    private lateinit var session: PanelSession
    private val server get() = session.server

    @Before
    fun setUp() {
        session = PanelSession(SERIAL, online = true)
    }

    @After
    fun tearDown() = session.stop()

    /**
     * Waits up to ten seconds for at least count rows, then returns their names. On timeout it
     * returns whatever rows are there, or null with no adapter, so the assertion reports the
     * shortfall.
     */
    private fun areas(page: SubsysFragment, count: Int): List<String?>? {
        val end = System.currentTimeMillis() + 10000
        while ((page.subsysAdapter?.data?.size ?: 0) < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return page.subsysAdapter?.data?.map { it.name }
    }

    @Test
    fun opensWithThePanelsAreas() {
        val activity = Robolectric.buildActivity(Axiom2MainActivity::class.java).setup().get()
        assertEquals(listOf("Area 1"), areas(activity.homeAdapter!!.fragments[0] as SubsysFragment, 1))
    }

    /** The areas' add button, under the areas, names and enables the panel's next area, which is then shown. */
    @Test
    fun anAreaAddedUnderTheAreasIsEnabledAndShown() {
        val activity = Robolectric.buildActivity(Axiom2MainActivity::class.java).setup().get()
        val page = activity.homeAdapter!!.fragments[0] as SubsysFragment
        areas(page, 1)
        // The add button sits in the footer view, below the area list.
        page.footerView!!.findViewById<android.view.View>(unnamed.R.id.iv_add).performClick()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.AlertDialog
        // Walks the dialog's view tree and collects every EditText. single() fails the test unless
        // exactly one input field is found.
        val field = ArrayList<android.widget.EditText>().also { found ->
            fun walk(v: android.view.View) {
                if (v is android.widget.EditText) found.add(v)
                if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(dialog.window!!.decorView)
        }.single()
        field.setText("Garage")
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(listOf("Area 1", "Garage"), areas(page, 2))
        // The added area is the panel's subsystem 2, so its enabled flag shows that the add
        // reached the panel.
        assertEquals(true, server.panel(SERIAL).subsystem(2).enabled)
    }

    /** An area's card lights the button of its arming: Stay when stay armed, neither when disarmed. */
    @Test
    fun anAreasCardLightsTheButtonOfItsArming() {
        server.panel(SERIAL).subsystem(1).arming = "stay"
        // Area 2 is enabled before the page opens so both cards are drawn. Area 1 stay-armed and
        // area 2 disarmed give one lit case and one unlit case.
        server.panel(SERIAL).subsystem(2).enabled = true
        val activity = Robolectric.buildActivity(Axiom2MainActivity::class.java).setup().get()
        val page = activity.homeAdapter!!.fragments[0] as SubsysFragment
        areas(page, 2)
        val cards = page.view!!.findViewById<android.view.ViewGroup>(unnamed.R.id.rv_subsys)
        // For each of the two cards, reads the resource id that each arm button's drawable was
        // created from, with index 0 for stay and index 1 for away. Card 0 is expected to show the
        // lit stay drawable and the plain away one, and card 1 both plain drawables.
        val lit = (0 until 2).map { i ->
            listOf(unnamed.R.id.iv_stay_arm, unnamed.R.id.iv_away_arm).map {
                shadowOf(cards.getChildAt(i).findViewById<android.widget.ImageView>(it).drawable).createdFromResId
            }
        }
        assertEquals(listOf(listOf(unnamed.R.drawable.axiom2_subsys_stay_arm, unnamed.R.drawable.ax2_to_away_arm),
            listOf(unnamed.R.drawable.ax2_to_stay_arm, unnamed.R.drawable.ax2_to_away_arm)), lit)
    }

    companion object {
        const val SERIAL = "Q12345678"
    }
}

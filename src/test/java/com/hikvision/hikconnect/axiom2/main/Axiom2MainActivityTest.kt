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

    @Test
    fun opensWithThePanelsAreas() {
        val activity = Robolectric.buildActivity(Axiom2MainActivity::class.java).setup().get()
        val page = activity.homeAdapter!!.fragments[0] as SubsysFragment
        val end = System.currentTimeMillis() + 10000
        while (page.subsysAdapter?.data.isNullOrEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(listOf("Area 1"), page.subsysAdapter?.data?.map { it.name })
    }

    companion object {
        const val SERIAL = "Q12345678"
    }
}

/*
 * Drives AXProMainPresenter against a panel held by PanelSession, with the page replaced by a
 * java.lang.reflect.Proxy that records the name of each method the presenter calls on it. Each
 * test starts a presenter action and then uses awaitCall, which pumps the Robolectric main looper
 * until the expected view call appears. It then reads the panel's subsystem state and the
 * presenter's subsysList to check that both sides agree. The calls list is shared between the
 * proxy and the test thread, so every access to it is synchronized.
 */
package com.hikvision.hikconnect.axiom2.main

import android.content.Context
import android.os.Looper
import com.hikvision.hikconnect.axiom2.constant.SubStatusEnum
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.axiom2.PanelSession
import unnamed.SubsysInfo

/**
 * A1: the panel page's presenter arms and disarms a panel of the stand-in and shows the result.
 */
@RunWith(RobolectricTestRunner::class)
class AXProMainPresenterTest {
    private lateinit var session: PanelSession
    /**
     * A getter, so it reads whichever session setUp created for the current test.
     */
    private val server get() = session.server
    private val app = RuntimeEnvironment.getApplication()
    private val calls = ArrayList<String>()
    private lateinit var presenter: AXProMainPresenter

    @Before
    fun setUp() {
        session = PanelSession(SERIAL)
        // The page, as the presenter sees it: every call is noted.
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Axiom2MainContract.Axiom2MainView::class.java)) { _, method, _ ->
            synchronized(calls) { calls.add(method.name) }
            // A proxy must not return null for a primitive boolean, or unboxing throws, so those
            // calls get false. Calls that return a Context get the application, and all others get
            // null.
            when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                Context::class.java -> app
                else -> null
            }
        } as Axiom2MainContract.Axiom2MainView
        presenter = AXProMainPresenter(view, app)
        // The presenter starts with one disarmed area whose id is 1, the same subsystem the
        // assertions read from the panel.
        presenter.subsysList.add(SubsysInfo(1, SubStatusEnum.disarm, "Area 1"))
    }

    @After
    fun tearDown() = session.stop()

    private fun awaitCall(name: String) {
        val end = System.currentTimeMillis() + 5000
        // Loops until the call is seen or five seconds pass. Idling the main looper runs posted
        // callbacks, and the short sleep gives background work time to progress.
        while (synchronized(calls) { name !in calls } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Removing the matched name makes a second awaitCall for the same method wait for a new
        // call, as awayArmThenDisarm needs for its two setArmMode checks.
        assertTrue("$name not called: $calls", synchronized(calls) { calls.remove(name) })
    }

    @Test
    fun awayArmThenDisarm() {
        presenter.awayArmAll()
        awaitCall("setArmMode")
        assertEquals("away", server.panel(SERIAL).subsystem(1).arming)
        assertEquals(SubStatusEnum.away, presenter.subsysList[0].status)

        presenter.disarmAll()
        awaitCall("setArmMode")
        assertEquals("disarm", server.panel(SERIAL).subsystem(1).arming)
        assertEquals(SubStatusEnum.disarm, presenter.subsysList[0].status)
    }

    @Test
    fun refusedOperateCodeAsksForItAndSendsAgain() {
        // With an operate code set on the panel, the test expects the first disarm to end in
        // onRefreshFailed with the arming unchanged, and the retry with the code to succeed.
        server.panel(SERIAL).subsystem(1).arming = "away"
        server.panel(SERIAL).operateCode = "1234"
        presenter.disarmAll()
        awaitCall("onRefreshFailed")
        assertEquals("away", server.panel(SERIAL).subsystem(1).arming)

        presenter.password = "1234"
        presenter.retryWithPassword()
        awaitCall("setArmMode")
        assertEquals("disarm", server.panel(SERIAL).subsystem(1).arming)
    }

    /** A1: an area with a delay zone arms after its exit delay, which the page counts down. */
    @Test
    fun armingWithADelayZoneShowsTheExitDelay() {
        server.panel(SERIAL).zones.first { it.name == "Front door" }.zoneType = "delay"
        presenter.awayArmAll()
        awaitCall("showArmedSubSys")
        assertTrue(server.panel(SERIAL).subsystem(1).delayTime() > 0)
    }

    companion object {
        const val SERIAL = "Q12345678"
    }
}

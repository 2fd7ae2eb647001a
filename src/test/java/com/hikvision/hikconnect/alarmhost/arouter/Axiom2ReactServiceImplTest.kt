/*
 * Runs a PanelServer and writes its address into RetrofitProvider's preferences so the service's
 * requests reach it. Two cloud users are seeded on the panel SERIAL. Each test looks the service
 * up through ARouter, calls sendAxiom2Request, and checks the response codes and the panel's user
 * list.
 */
package com.hikvision.hikconnect.alarmhost.arouter

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.hikvision.hikconnect.sdk.arouter.Axiom2ReactService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.axiom2.PanelServer
import unnamed.RetrofitProvider

/**
 * A17: the panel service that the app's other pages reach by its route (/alarmHost/axiom2React)
 * takes an account's cloud user off the stand-in panel, and reports a failed request as failed.
 */
@RunWith(RobolectricTestRunner::class)
class Axiom2ReactServiceImplTest {
    private lateinit var server: PanelServer

    @Before
    fun setUp() {
        server = PanelServer.start(0)
        // commit() writes synchronously, so the address is stored before any request is built.
        RuntimeEnvironment.getApplication().getSharedPreferences(RetrofitProvider.PREFS, 0).edit()
            .putString(RetrofitProvider.KEY_ADDRESS, server.address).commit()
        for ((id, name) in listOf(1 to "anna@example.com", 2 to "ben@example.com")) {
            server.panel(SERIAL).cloudUsers.add(JsonObject().apply {
                addProperty("id", id)
                addProperty("userName", name)
            })
        }
    }

    @After
    fun tearDown() = server.stop()

    /**
     * This getter looks the service up again on each access.
     */
    private val service get() = ARouter.getInstance().navigation(Axiom2ReactService::class.java)

    @Test
    fun deletingAUserByNameTakesItOffThePanel() {
        // Only the array of user names is given; the other three arguments are null.
        val response = service.sendAxiom2Request(SERIAL, arrayOf("anna@example.com"), null, null, null)
        assertEquals(0, response.resultCode)
        assertEquals(1, response.statusCode)
        assertEquals(listOf("ann@example.com", "ben@example.com"), server.panel(SERIAL).cloudUsers.map { it.get("userName").asString })
    }

    @Test
    fun aRequestThePanelRefusesIsReportedAsFailed() {
        // The same call with every argument null.
        val response = service.sendAxiom2Request(SERIAL, null, null, null, null)
        assertEquals(0, response.statusCode)
        assertEquals(3, server.panel(SERIAL).cloudUsers.size)
    }

    companion object {
        const val SERIAL = "Q12345678"
    }
}

/*
 * Robolectric tests that call Axiom2HttpUtil's arming requests against a PanelServer, whose
 * address is written into the preferences RetrofitProvider reads. Each request is waited on with
 * blockingFirst, and arming() then reads subsystem status back through the same utility. One test
 * arms away and then disarms. The other sets an operate code, sends a wrong one, and expects a
 * password error with the subsystem still disarmed.
 */
package com.hikvision.hikconnect.axiom2.http

import com.hikvision.hikconnect.axiom2.constant.ErrorHandler
import com.hikvision.hikconnect.axiom2.http.bean.OperateCodeReq
import com.hikvision.hikconnect.axiom2.http.bean.SubSysListReq
import com.hikvision.hikconnect.axiom2.http.bean.constant.ArmWay
import com.hikvision.hikconnect.axiom2.impl.http.BaseAxiomException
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
 * A1: arming and disarming a panel of the stand-in through the app's panel requests.
 */
@RunWith(RobolectricTestRunner::class)
class Axiom2HttpUtilTest {
    private lateinit var server: PanelServer

    @Before
    fun setUp() {
        // The server's address is saved before any request; commit writes it synchronously, so the
        // first request already uses it.
        server = PanelServer.start(0)
        RuntimeEnvironment.getApplication().getSharedPreferences(RetrofitProvider.PREFS, 0).edit()
            .putString(RetrofitProvider.KEY_ADDRESS, server.address).commit()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Reads the arming state of subsystem id; first throws if the list has no such id.
     */
    private fun arming(id: Int) =
        Axiom2HttpUtil.getSubsysStatus(SERIAL).blockingFirst().SubSysList!!.first { it.SubSys?.id == id }.SubSys?.arming

    @Test
    fun armAwayThenDisarm() {
        Axiom2HttpUtil.armSubSys(SERIAL, "1", ArmWay.AWAY.value).blockingFirst()
        // Arming subsystem 1 away must read back as "away".
        assertEquals("away", arming(1))
        Axiom2HttpUtil.disarm(SERIAL, SubSysListReq.generateReq(listOf(1))).blockingFirst()
        assertEquals("disarm", arming(1))
    }

    @Test
    fun wrongOperateCodeIsAPasswordError() {
        // The panel's code is set to "1234" and the request sends "0000", so it must fail.
        server.panel(SERIAL).operateCode = "1234"
        val req = OperateCodeReq().apply { operate = OperateCodeReq.Operate().also { it.moduleOperateCode = "0000" } }
        val error = try {
            Axiom2HttpUtil.armSubSysWithPwd(SERIAL, "1", ArmWay.STAY.value, req).blockingFirst()
            null
        } catch (e: Exception) {
            (e.cause as? BaseAxiomException) ?: e as? BaseAxiomException
        }
        assertEquals(ErrorHandler.ERROR_CODE.PASSWORD_ERROR.errorCode, error?.errorCode)
        // A refused arm leaves subsystem 1 at "disarm".
        assertEquals("disarm", arming(1))
    }

    companion object {
        const val SERIAL = "Q12345678"
    }
}

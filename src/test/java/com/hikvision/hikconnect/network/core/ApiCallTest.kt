/*
 * Checks how ApiCall.executeAndHandle turns the cloud's answers into YSNetSDKException error
 * codes, and what a call object does when it runs twice. Before each test a CloudServer starts on
 * port 0 (any free port) and its address becomes the server address; after each test it stops.
 * login builds a UserApi login call through RetrofitFactory, hashes the password with
 * CloudState.md5, and runs it.
 */
package com.hikvision.hikconnect.network.core

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import com.hikvision.hikconnect.sdk.pre.http.api.UserApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.cloud.CloudServer
import standin.cloud.CloudState
import unnamed.UserManager

/** The cloud's result codes reach the app as its own error codes. */
@RunWith(RobolectricTestRunner::class)
class ApiCallTest {
    private lateinit var cloud: CloudServer

    @Before
    fun startCloud() {
        cloud = CloudServer.start(0)
        ServerAddressManager.setServerAddress(cloud.address)
    }

    @After
    fun stopCloud() = cloud.stop()

    private fun login(account: String, password: String) = RetrofitFactory.getRetrofit().create(UserApi::class.java)
        .login(account, CloudState.md5(password), null, null, null, null, "", "", null, null, "", null, null)
        .apiCall.executeAndHandle()

    @Test
    fun resultCodesBecomeTheAppsErrorCodes() {
        // 1014 wrong password, 1072 no such account; a request without a session is HTTP 401.
        assertEquals(101014, assertThrows(YSNetSDKException::class.java) { login("demo", "wrong") }.errorCode)
        // Result code 1072 becomes 101072, the same 101000 offset that turns 1014 into 101014.
        assertEquals(101072, assertThrows(YSNetSDKException::class.java) { login("nobody", "x") }.errorCode)
        // Logout is sent before any session exists, so the 401 answer surfaces as 99997 rather
        // than as an offset result code.
        val logout = RetrofitFactory.getRetrofit().create(UserApi::class.java).logout().apiCall
        assertEquals(99997, assertThrows(YSNetSDKException::class.java) { logout.executeAndHandle() }.errorCode)
    }

    @Test
    fun aUsedCallRunsAgainAsAFreshCopy() {
        // openSession returns the session ids, and the first two go to UserManager so the
        // following call is authenticated.
        val ids = cloud.state.openSession(cloud.state.findAccount("demo"))
        UserManager.updateSession(ids[0], ids[1])
        val call = RetrofitFactory.getRetrofit().create(UserApi::class.java).modifyLangType("en").apiCall
        call.executeAndHandle()
        // Clearing langType on the server between the two runs shows that the second
        // executeAndHandle reached the cloud again instead of reusing the first response.
        cloud.state.findAccount("demo").langType = ""
        call.executeAndHandle()
        assertEquals("en", cloud.state.findAccount("demo").langType)
    }
}

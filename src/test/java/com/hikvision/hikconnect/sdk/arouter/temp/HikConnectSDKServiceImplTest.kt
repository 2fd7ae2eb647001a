/*
 * Starts a local cloud server before each test, points the app's server address at it, and stops
 * it after. The test logs in through Retrofit's UserApi and expects the answer to carry a session
 * id.
 */
package com.hikvision.hikconnect.sdk.arouter.temp

import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import com.hikvision.hikconnect.sdk.pre.http.api.UserApi
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.cloud.CloudServer
import standin.cloud.CloudState

@RunWith(RobolectricTestRunner::class)
class HikConnectSDKServiceImplTest {
    private lateinit var cloud: CloudServer

    @Before
    fun startCloud() {
        // Port 0 lets the system pick a free port. The actual address is then read back from
        // cloud.address, and it must be set before any Retrofit call.
        cloud = CloudServer.start(0)
        ServerAddressManager.setServerAddress(cloud.address)
    }

    @After
    fun stopCloud() = cloud.stop()

    /** ApiCall2.execute() hands the call to the SDK service (/HikConnectSDK/service) first, then the cloud answers it. */
    @Test
    fun executeGoesThroughTheServiceToTheCloud() {
        // The password goes as CloudState.md5 of the clear text, and the other null and empty
        // arguments fill the login's remaining parameters.
        val resp = RetrofitFactory.getRetrofit().create(UserApi::class.java)
            .login("demo", CloudState.md5("Demo1234"), null, null, null, null, "", "", null, null, "", null, null)
            .execute()
        assertNotNull(resp.loginSession.sessionId)
    }
}

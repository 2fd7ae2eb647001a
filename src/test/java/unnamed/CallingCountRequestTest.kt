/*
 * Runs the call-count request against a cloud server started for each test. Setup points
 * ServerAddressManager at the server and hands the demo account's session ids to UserManager. The
 * test then reads the count, marks the calls read through the client's updateStatus, and reads the
 * count again.
 */
package unnamed

import com.hikvision.hikconnect.msg.api.model.bean.CallingCountResp
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.cloud.CloudServer

/** The call log's unread count, as the calls page asks for it; reading the calls clears it. */
@RunWith(RobolectricTestRunner::class)
class CallingCountRequestTest {
    private lateinit var cloud: CloudServer

    @Before
    fun startCloud() {
        cloud = CloudServer.start(0)
        ServerAddressManager.setServerAddress(cloud.address)
        val ids = cloud.state.openSession(cloud.state.findAccount("demo"))
        UserManager.updateSession(ids[0], ids[1])
    }

    /**
     * Stops the server after each test, so every test works against a server of its own.
     */
    @After
    fun stopCloud() = cloud.stop()

    @Test
    fun countsUnreadCallsUntilRead() {
        // The demo account starts with two unread calls in the server's state.
        assertEquals(2, (CallingCountRequest(0).fetchRemote() as CallingCountResp).count)
        // Retrofit's execute() runs the call synchronously, so the second count already sees the
        // calls marked read.
        CallingCountClient(RetrofitFactory.getRetrofit()).service.updateStatus(1, null).execute()
        assertEquals(0, (CallingCountRequest(0).fetchRemote() as CallingCountResp).count)
    }
}

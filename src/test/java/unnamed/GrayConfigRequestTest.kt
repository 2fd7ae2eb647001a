/*
 * Puts a gray config value on the demo account of a cloud server started for each test and signs
 * in. It then runs SslTryCountTask and checks that the value reached PlayerManager.
 */
package unnamed

import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import com.ys.ezplayer.PlayerManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.cloud.CloudServer

/** The multi-SSL try count the cloud sets for the account reaches the player through its gray config. */
@RunWith(RobolectricTestRunner::class)
class GrayConfigRequestTest {
    private lateinit var cloud: CloudServer

    @Before
    fun startCloud() {
        cloud = CloudServer.start(0)
        ServerAddressManager.setServerAddress(cloud.address)
        val account = cloud.state.findAccount("demo")
        // The value is set before openSession, so the session opened below already sees it.
        account.grayConfigs["max_multi_ssl_count"] = 5
        val ids = cloud.state.openSession(account)
        UserManager.updateSession(ids[0], ids[1])
    }

    @After
    fun stopCloud() = cloud.stop()

    @Test
    fun playerGetsTheCountTheCloudHasSet() {
        // run() is called directly on the test thread, so the request has finished before the
        // assertion and no wait is needed.
        SslTryCountTask(SslConfigInitializer()).run()
        assertEquals(5, PlayerManager.sslTryCount)
    }
}

/*
 * Sends an output's configuration through DeviceOutputConfigRequest, with the cloud set up to
 * reach a panel session by its serial. The test then checks both the callback's result and the
 * document the panel stored. The request is asynchronous: its listener writes either the result or
 * the error into one variable, and the test waits until that variable is set.
 */
package unnamed

import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.ConfigOutputInfo
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.OutputInfo
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From
import com.ys.ezdatasource.Null
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.axiom2.PanelSession
import standin.cloud.SignedIn
import standin.waitFor

/** A panel output's configuration sent through the cloud (its reply was cast from the call itself, not its answer). */
@RunWith(RobolectricTestRunner::class)
class DeviceOutputConfigRequestTest {
    /**
     * Both are created with the test instance, so each test gets its own signed-in cloud and
     * panel; tearDown stops them in the reverse order.
     */
    private val signedIn = SignedIn()
    private val session = PanelSession("Q12345678")

    @After
    fun tearDown() {
        session.stop()
        signedIn.signOut()
    }

    @Test
    fun anOutputsConfigurationIsThePanels() {
        // Registers the panel's address with the cloud under this serial, without its trailing
        // slash.
        signedIn.cloud.state.connectDevice("Q12345678", session.server.address.removeSuffix("/"))
        var answer: Any? = null
        DeviceOutputConfigRequest("Q12345678", 3, ConfigOutputInfo().apply { Output = OutputInfo().apply { name = "Gate" } })
            .asyncGet(object : AsyncListener<Null, BaseException>() {
                override fun onResult(result: Null?, from: From?) { answer = result }
                // An error also ends the wait, so a failure shows up as an assertion mismatch
                // instead of a timeout.
                override fun onError(e: BaseException?) { answer = e }
            })
        waitFor("the panel's answer") { answer != null }
        // Null.INSTANCE is the result when the call succeeds without data.
        assertEquals(Null.INSTANCE, answer)
        // The panel keeps the body written to each ISAPI path, so the name sent for output 3 can
        // be read back here.
        assertEquals("Gate", session.server.panel("Q12345678").documents["/ISAPI/SecurityCP/Configuration/outputs/3"]!!
            .asJsonObject.getAsJsonObject("Output").get("name").asString)
    }
}

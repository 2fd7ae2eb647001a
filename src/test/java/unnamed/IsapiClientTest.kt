/*
 * Feeds IsapiClient.parseResponse one accepted reply, refused replies in JSON and in XML, and an
 * empty body. An accepted reply has no exception and its data parses into BaseResponseStatusResp.
 * A refused reply carries an AlarmHostException with the panel's sub-status and error code.
 */
package unnamed

import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp
import com.hikvision.hikconnect.sdk.exception.AlarmHostException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IsapiClientTest {

    @Test
    fun refusedRepliesCarryThePanelsErrorAndAcceptedOnesTheirData() {
        // A status code of 1 is taken as accepted.
        val ok = IsapiClient.parseResponse("{\"statusCode\":1,\"statusString\":\"OK\"}")
        assertNull(ok.exception)
        assertEquals(1, IsapiClient.parseData(ok.data, BaseResponseStatusResp::class.java)!!.statusCode)

        // Status code 4 is refused, and both the sub-status and the numeric error code are copied
        // into the exception.
        val json = IsapiClient.parseResponse("{\"statusCode\":4,\"subStatusCode\":\"notSupport\",\"errorCode\":1073741825}")
            .exception as AlarmHostException
        assertEquals("notSupport", json.subStatusCode)
        assertEquals(1073741825, json.errorCode)

        // The same fields are read from an XML ResponseStatus body.
        val xml = IsapiClient.parseResponse(
            "<ResponseStatus><statusCode>6</statusCode><subStatusCode>badParameters</subStatusCode></ResponseStatus>"
        ).exception as AlarmHostException
        assertEquals("badParameters", xml.subStatusCode)

        // An empty body still yields an exception, with error code -1.
        assertEquals(-1, (IsapiClient.parseResponse("").exception as AlarmHostException).errorCode)
    }
}

/*
 * Sends one Wi-Fi configuration request to a DeviceServer through the ISAPI client's Retrofit
 * service in @Before, then checks what the request left in the app's files folder: the HTTP record
 * in httplog/isapiclient.log and the quality event in yslog/events.log. blockingFirst makes the
 * request complete before any test reads a record, and @After stops the server.
 */
package hik.common.os.isapiclient

import com.google.gson.JsonParser
import hik.common.os.confignetwork.bean.DeviceWifiConfigRequest
import hik.common.os.isapiclient.request.ISAPIRequestFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.device.DeviceServer
import standin.waitFor
import unnamed.DeviceLoginInfo
import unnamed.DeviceNetConfig
import unnamed.DeviceWifiConfigService
import java.io.File

/** X6: a request to a device through the app's ISAPI client is kept in the request record and the quality statistics. */
@RunWith(RobolectricTestRunner::class)
class IsapiRequestLogTest {
    private lateinit var device: DeviceServer
    /**
     * A getter, so the folder is read from the application current when a test uses it.
     */
    private val files get() = RuntimeEnvironment.getApplication().filesDir

    @Before
    fun setUp() {
        device = DeviceServer.start("D12345678", 0)
        // The hotspot set-up's call: the Wi-Fi the device is to join.
        val login = DeviceLoginInfo(device.host, device.port, "admin", "Admin1234")
        val service = ISAPIRequestFactory.getInstance().build(login, DeviceNetConfig.clientConfig).getRetrofit()
            .create(DeviceWifiConfigService::class.java)
        service.configWifi(DeviceWifiConfigRequest().apply { setSsid("HomeNet") }).blockingFirst()
    }

    @After
    fun tearDown() = device.stop()

    /**
     * The expected URL is built from the bound host and port, with the path and format=json query
     * the configWifi call must have used.
     */
    private val url get() = "http://${device.host}:${device.port}/ISAPI/System/Network/interfaces/2/wireless?format=json"

    @Test
    fun theRequestAndItsAnswerAreRecorded() {
        // Read without waiting, so the record must already be written when the request has
        // completed.
        val record = File(files, "httplog/isapiclient.log").readText()
        assertTrue(record, record.contains("[requestUrl]: $url"))
        assertTrue(record, record.contains("\"ssid\":\"HomeNet\""))
        assertTrue(record, record.contains("[responseCode]: 200"))
    }

    @Test
    fun theRequestIsReportedToTheQualityStatistics() {
        val log = File(files, "yslog/events.log")
        var event: com.google.gson.JsonObject? = null
        // The events log may be written later, so it is polled; each line is parsed as a JSON
        // object and the first whose action is common_network_request is taken.
        waitFor("the quality event in the data log") {
            event = if (log.exists()) log.readLines().map { JsonParser.parseString(it).asJsonObject }
                .firstOrNull { it["action"]?.asString == "common_network_request" } else null
            event != null
        }
        assertEquals(url, event!!["url"].asString)
        // The event carries the status code as the string 200, not a number.
        assertEquals("200", event!!["code"].asString)
        assertTrue(event!!["success"].asBoolean)
    }
}

/*
 * Checks HttpCredential.executeRequest against a local JDK HttpServer that plays a device
 * demanding HTTP Digest login. Any request without a matching Authorization header gets 401 and a
 * Digest challenge. Once the digest checks out, the server records the request body and serves a
 * fixed XML answer. One correct PUT and one GET with a wrong password are sent.
 */
package com.elvoro.iVMS.ui.control.devices.config

import com.elvoro.iVMS.ui.control.devices.config.entity.RequestInfo
import com.sun.net.httpserver.HttpServer
import org.apache.http.util.EntityUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import java.net.InetSocketAddress
import java.security.MessageDigest

/** A device's HTTP login: the request answers the device's Digest challenge with the stored user. */
class HttpCredentialTest {
    /**
     * Holds bodies of authenticated requests only, since 401 answers record nothing, so a single
     * entry shows the body arrived on the accepted attempt.
     */
    private val bodies = ArrayList<String>()
    /**
     * Port 0 lets the system pick a free port, which url() reads back; each test instance starts
     * its own server, and tearDown stops it.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/ISAPI/System/deviceInfo") { exchange ->
            val auth = exchange.requestHeaders.getFirst("Authorization")
            if (auth == null || !digestMatches(auth, exchange.requestMethod, "admin", "Pass1234")) {
                exchange.responseHeaders.add("WWW-Authenticate", "Digest realm=\"device\", nonce=\"n0nce\", qop=\"auth\"")
                // A length of -1 sends the 401 with no body.
                exchange.sendResponseHeaders(401, -1)
            } else {
                bodies += exchange.requestBody.readBytes().toString(Charsets.UTF_8)
                val answer = "<DeviceInfo><deviceName>Shop NVR</deviceName></DeviceInfo>".toByteArray()
                exchange.sendResponseHeaders(200, answer.size.toLong())
                exchange.responseBody.use { it.write(answer) }
            }
            exchange.close()
        }
        start()
    }

    private fun md5(text: String) = MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    private fun digestMatches(header: String, method: String, user: String, password: String): Boolean {
        // Splits the header into name/value pairs, with quotes optional and each value ending at a
        // quote or comma.
        val fields = Regex("(\\w+)=\"?([^\",]*)\"?").findAll(header.removePrefix("Digest ")).associate { it.groupValues[1] to it.groupValues[2] }
        if (fields["username"] != user) return false
        val ha1 = md5("$user:${fields["realm"]}:$password")
        val ha2 = md5("$method:${fields["uri"]}")
        // Digest with qop=auth: HA1 = md5(user:realm:password), HA2 = md5(method:uri), response =
        // md5(HA1:nonce:nc:cnonce:qop:HA2), each as lowercase hex.
        return fields["response"] == md5("$ha1:${fields["nonce"]}:${fields["nc"]}:${fields["cnonce"]}:${fields["qop"]}:$ha2")
    }

    @After
    fun tearDown() = server.stop(0)

    private fun url() = "http://127.0.0.1:${server.address.port}/ISAPI/System/deviceInfo"

    @Test
    fun answersDigestChallengeAndRefusesWrongPassword() {
        val put = HttpCredential.executeRequest(RequestInfo(url(), "PUT", "<DeviceInfo/>", "admin", "Pass1234"))!!
        assertEquals(200, put.statusLine.statusCode)
        assertEquals("<DeviceInfo><deviceName>Shop NVR</deviceName></DeviceInfo>", EntityUtils.toString(put.entity))
        assertEquals(listOf("<DeviceInfo/>"), bodies)

        val wrong = HttpCredential.executeRequest(RequestInfo(url(), "GET", null, "admin", "nope"))!!
        // A wrong password keeps failing the challenge, and executeRequest returns that 401
        // response rather than null.
        assertEquals(401, wrong.statusLine.statusCode)
    }
}

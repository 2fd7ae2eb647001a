package unnamed

import com.hikvision.hikconnect.sdk.exception.AlarmHostException
import com.hikvision.hikconnect.sdk.pre.model.device.alarmhost.axiom.AxiomResponseInfo
import com.hikvision.hikconnect.utils.JsonUtils
import org.json.JSONObject
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Writes the ISAPI requests that the cloud hands on to a device ("METHOD path\r\nbody", as
 * UserDeviceApi.isapi takes them) and reads the device's replies.
 */
class IsapiClient {

    companion object {

        @JvmStatic
        @JvmOverloads
        fun buildApiData(method: String, path: String, body: String? = null): String = "$method $path\r\n${body ?: ""}"

        /**
         * The reply as data, or, when the device refused the request (a ResponseStatus whose
         * statusCode isn't 1, in JSON or XML), its error; an empty reply is error -1.
         */
        @JvmStatic
        fun parseResponse(reply: String?): AxiomResponseInfo {
            if (reply.isNullOrBlank()) {
                return AxiomResponseInfo(null, AlarmHostException(-1))
            }
            val text = reply.trim()
            var statusCode = 1
            var subStatusCode: String? = null
            var errorCode: Int? = null
            if (text.startsWith("{")) {
                val json = try { JSONObject(text) } catch (e: Exception) { null }
                if (json != null && json.has("statusCode")) {
                    statusCode = json.optInt("statusCode", 1)
                    subStatusCode = json.optString("subStatusCode", "").ifEmpty { null }
                    errorCode = if (json.has("errorCode")) json.optInt("errorCode") else null
                }
            } else if (text.contains("<ResponseStatus")) {
                statusCode = xmlValue(text, "statusCode")?.toIntOrNull() ?: 1
                subStatusCode = xmlValue(text, "subStatusCode")
                errorCode = xmlValue(text, "errorCode")?.toIntOrNull()
            }
            return if (statusCode == 1) {
                AxiomResponseInfo(reply, null)
            } else {
                AxiomResponseInfo(reply, AlarmHostException(subStatusCode, errorCode))
            }
        }

        /** The JSON data read as type, or null when it is empty or not of that shape. */
        @JvmStatic
        fun <T> parseData(xml: String?, clazz: Class<T>): T? =
            if (xml.isNullOrBlank()) null else JsonUtils.fromJson(xml, clazz)

        /**
         * A sensitive field as the panel takes it: AES over the UTF-8 text, with the key's SHA-256
         * hashed again iterations times in all (the panel's keyIterateNum), written as hex.
         */
        @JvmStatic
        fun encrypt(value: String, iterations: Int, key: String): String {
            val digest = MessageDigest.getInstance("SHA-256")
            var hash = digest.digest(key.toByteArray(Charsets.UTF_8))
            repeat(iterations - 1) { hash = digest.digest(hash) }
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(hash.copyOf(16), "AES"))
            return cipher.doFinal(value.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
        }

        private fun xmlValue(xml: String, tag: String): String? =
            Regex("<$tag>\\s*([^<]*?)\\s*</$tag>").find(xml)?.groupValues?.get(1)
    }
}

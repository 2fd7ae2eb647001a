/*
 * Builds the tail of an ISAPI request carrying a Digest Authorization header, using the user name,
 * realm and nonce held in DeviceDataCache. It returns null when the cache is not enabled.
 */
package unnamed

import com.hikvision.hikconnect.isapi.ISAPIEmitter
import com.hikvision.hikconnect.isapi.ISApiRequest
import com.hikvision.hikconnect.isapi.common.api.ISApi
import com.hikvision.hikconnect.utils.EncryptUtils

@Deprecated("当前仅一代报警主机适用", level = DeprecationLevel.WARNING)
object IsapiDigestAuth {
    private var emitter: ISAPIEmitter? = null
    private var primaryIsApi: ISApi? = null
    private var secondaryIsApi: ISApi? = null

    fun buildDigestAuthHeader(isApiRequest: ISApiRequest): String? {
        var header: String? = null
        val cache = DeviceDataCache.getInstance()
        if (cache.isEnabled) {
            val userName = cache.userName
            val realm = cache.realm
            val method = isApiRequest.isapiMethod?.uppercase()
            val uri = isApiRequest.url
            val nonce = cache.nonce
            // Three MD5 hashes are chained: a1 covers the user, the fixed text and the realm, a2
            // covers the upper-cased method and the URL, and the response hashes a1, the nonce and
            // a2.
            val a1 = EncryptUtils.MD5.hash("$userName:DVRNVRDVS:$realm")
            val a2 = EncryptUtils.MD5.hash("$method:$uri")
            val response = EncryptUtils.MD5.hash("${a1}:$nonce:${a2}")
            // The string opens with " HTTP/1.1" and a CRLF, so it follows the request line, and it
            // ends with a blank line that closes the headers.
            header = " HTTP/1.1\r\nAuthorization: Digest username=\"${userName}\", nonce=\"${nonce}\", response=\"${response}\"\r\n\r\n"
        }
        return header
    }
}

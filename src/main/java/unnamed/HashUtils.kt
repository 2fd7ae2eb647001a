/*
 * Hashes a string with SHA-256 several times, each time rehashing the lowercase two-digit hex text
 * of the previous digest.
 */
package unnamed

import java.security.MessageDigest

object HashUtils {

    fun hashRepeated(s: String, times: Int): ByteArray {
        val digest = MessageDigest.getInstance("SHA-256")

        var resultBytes = digest.digest(s.toByteArray())
        // A times value of 1 or less returns a single digest. With 3, the input is hashed, then
        // its 64-character hex, then that hex again.
        for (i in 1 until times) {
            val stringBuilder = StringBuffer()
            var shaHex: String
            for (b in resultBytes) {
                shaHex = Integer.toHexString(b.toInt() and 0xFF)
                if (shaHex.length == 1) {
                    stringBuilder.append(0)
                }
                stringBuilder.append(shaHex)
            }
            resultBytes = digest.digest(stringBuilder.toString().toByteArray())
        }
        return resultBytes
    }
}

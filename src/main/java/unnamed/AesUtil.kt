/*
 * Encrypts data in one call, building a new cipher each time, so calls share no state.
 */
package unnamed

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** AES in CBC mode with PKCS#5 padding. */
object AesUtil {
    @JvmStatic
    fun encrypt(key: ByteArray, iv: ByteArray, data: ByteArray): ByteArray =
        Cipher.getInstance("AES/CBC/PKCS5Padding").run {
            // Init throws unless the IV is 16 bytes.
            init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
            doFinal(data)
        }
}

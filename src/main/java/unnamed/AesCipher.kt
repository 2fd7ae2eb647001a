/*
 * Encrypts and decrypts byte arrays with AES in CBC mode without cipher padding, with both
 * directions going through crypt using the caller's key and IV. encrypt pads the message with zero
 * bytes up to a 16-byte boundary itself, and decrypt cuts the result at the first zero byte.
 */
package unnamed

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesCipher {

    @JvmStatic
    fun encrypt(key:ByteArray, iv:ByteArray, message:ByteArray):ByteArray {
        // zero-pad the message up to the next multiple of 16 bytes
        val arrayOfByte =ByteArray(message.size / 16 +1 shl 4)
        for (i in arrayOfByte.indices) {
            if (i < message.size) {
                arrayOfByte[i] = message[i]
            } else {
                arrayOfByte[i] = 0
            }
        }
        // Mode 1 is Cipher.ENCRYPT_MODE.
        return crypt(1, key, iv, arrayOfByte)
    }

    @JvmStatic
    fun crypt(mode:Int, key:ByteArray, iv:ByteArray, message:ByteArray):ByteArray {
        val cipher = Cipher.getInstance("AES/CBC/NoPadding")
        cipher.init(mode, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
        return cipher.doFinal(message)
    }

    @JvmStatic
    fun decrypt(key:ByteArray, iv:ByteArray, message:ByteArray):ByteArray {
        // Mode 2 is Cipher.DECRYPT_MODE; with NoPadding the input length must be a multiple of 16.
        val decrypted = crypt(2, key, iv, message)
        // the plaintext ends at the first zero byte
        var length = 0
        for (b in decrypted) {
            if (b == 0.toByte()) {
                break
            }
            length++
        }
        // An empty array comes back when the first decrypted byte is zero.
        return if (length == 0) {
            byteArrayOf()
        } else {
            val arrayOfByte =ByteArray(length)
            System.arraycopy(decrypted, 0, arrayOfByte, 0, length)
            arrayOfByte
        }
    }
}

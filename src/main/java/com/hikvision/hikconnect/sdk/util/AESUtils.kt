/*
 * encrypt and decrypt share one layout set by IV_LENGTH and TAG_BITS: 12 IV bytes, then the cipher
 * text with its 16-byte tag; changing either constant breaks reading earlier output with GCM.
 */
package com.hikvision.hikconnect.sdk.util

import android.util.Base64
import java.security.GeneralSecurityException
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES-GCM with a 16-byte key: text in, Base64 of a fresh IV and the cipher text out, and back.
 * Text stored before in the older form (AES/ECB, no IV) is still read.
 */
object AESUtils {
    private const val TRANSFORMATION = "AES/GCM/NoPadding"
    private const val OLD_TRANSFORMATION = "AES/ECB/PKCS5Padding"
    private const val IV_LENGTH = 12
    private const val TAG_BITS = 128

    @JvmStatic
    fun encrypt(key: ByteArray, plainText: String): String {
        // A fresh random IV each call, so equal texts encrypt differently.
        val iv = ByteArray(IV_LENGTH).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(TAG_BITS, iv))
        // E.g. 5 bytes of text give 12 + 5 + 16 = 33 bytes, which is 44 Base64 characters.
        return Base64.encodeToString(iv + cipher.doFinal(plainText.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    @JvmStatic
    fun decrypt(key: ByteArray, cipherText: String?): String {
        val bytes = Base64.decode(cipherText, Base64.NO_WRAP)
        val plain = try {
            val cipher = Cipher.getInstance(TRANSFORMATION)
            // The IV is read back from the first 12 bytes.
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(TAG_BITS, bytes, 0, IV_LENGTH))
            cipher.doFinal(bytes, IV_LENGTH, bytes.size - IV_LENGTH)
        } catch (e: GeneralSecurityException) {
            // Reached when the GCM tag check throws; if the ECB read fails too, its exception
            // reaches the caller.
            val cipher = Cipher.getInstance(OLD_TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"))
            cipher.doFinal(bytes)
        }
        return String(plain, Charsets.UTF_8)
    }
}

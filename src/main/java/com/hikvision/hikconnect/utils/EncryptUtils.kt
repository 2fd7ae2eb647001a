package com.hikvision.hikconnect.utils

import java.security.MessageDigest
import java.security.SecureRandom

/**
 * The panel's credentials: a user's password is never sent, only a digest of it salted with the
 * two salts the panel keeps for that user (or one salt and the panel's challenge).
 */
object EncryptUtils {

    private val random = SecureRandom()

    /** MD5 as lowercase hex (HTTP digest authentication). */
    object MD5 {
        @JvmStatic
        fun hash(text: String): String = MD5Util.getMD5String(text)
    }

    private fun sha256(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /** A new random salt of 32 bytes, as hex. */
    @JvmStatic
    fun generateSalt(): String {
        val bytes = ByteArray(32)
        random.nextBytes(bytes)
        return bytes.joinToString("") { "%02x".format(it) }
    }

    /**
     * The digest of name, salt and password, salted again with salt2.
     */
    @JvmStatic
    fun encryptPassword(name: String?, salt: String?, salt2: String?, password: String?): String =
        sha256(sha256((name ?: "") + (salt ?: "") + (password ?: "")) + (salt2 ?: ""))

    /**
     * The session credential the panel stores for a cloud user, from the user's name (or phone
     * or e-mail), both salts and the account password.
     */
    @JvmStatic
    fun getSessionAuthInfo(name: String?, salt: String?, salt2: String?, password: String?): String =
        encryptPassword(name, salt, salt2, password)

    @JvmStatic
    fun generateSessionAuthInfo(name: String?, salt: String?, salt2: String?, password: String?): String =
        getSessionAuthInfo(name, salt, salt2, password)
}

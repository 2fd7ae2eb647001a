package com.hikvision.hikconnect.utils

import java.io.File
import java.security.MessageDigest

/**
 * MD5 digests as lowercase hex text. A null text is digested as the empty text.
 */
object MD5Util {

    @JvmStatic
    fun getMD5String(bytes: ByteArray): String =
        MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

    @JvmStatic
    fun getMD5String(text: String?): String = getMD5String((text ?: "").toByteArray())

    @JvmStatic
    fun md5(text: String?): String = getMD5String(text)

    @JvmStatic
    fun getMD5(text: String?): String = getMD5String(text)

    @JvmStatic
    fun md5Crypto(text: String?): String = getMD5String(text)

    /** The digest of the digest, as passwords are checked against their stored checksum. */
    @JvmStatic
    fun md5Twice(text: String?): String = getMD5String(getMD5String(text))

    @JvmStatic
    fun getFileMD5String(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val count = input.read(buffer)
                if (count < 0) break
                digest.update(buffer, 0, count)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}

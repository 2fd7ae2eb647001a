package com.elvoro.iVMS.base

/** Text that the local device SDK hands back in fixed-size byte fields. */
object ByteArrayUtil {

    /** The text up to the first zero byte. */
    @JvmStatic
    fun byteArrayToString(bytes: ByteArray): String {
        val end = bytes.indexOf(0.toByte()).let { if (it < 0) bytes.size else it }
        return String(bytes, 0, end, Charsets.UTF_8)
    }
}

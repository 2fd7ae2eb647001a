package unnamed

/** The signed, encrypted form of a Wi-Fi request to a device on its hotspot, and the hex helpers it is made with. */
object AuthCrypto {
    class Result(val authorization: String, val encryptedPassword: String, val iv: String)

    @JvmStatic
    fun bytesToHex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }

    @JvmStatic
    fun hexToBytes(hex: String): ByteArray = ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
}

package unnamed

/**
 * How the app signs in to an AX PRO panel as its cloud user: the panel's nonce and the user's two
 * salts, and when (elapsed real time) they were learned.
 */
class DeviceAuthInfo(val nonce: String, val salt: String, val salt2: String, val time: Long) {
    /** The same values under the names the panel's operate presenter reads. */
    val randomKey: String get() = nonce
    val challenge: String get() = salt2
}

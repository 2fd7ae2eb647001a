package standin.push

/**
 * Stand-in for the push SDK's client (no push service runs here): it hands out the token that the
 * host or a test gave it. With no token yet, a request gets no answer, as when the push service has
 * not registered the phone.
 */
class PushClientManager(var serverUrl: String? = null) {
    var token: String? = null

    fun getTokenAsync(callback: (String) -> Unit) {
        token?.let(callback)
    }
}

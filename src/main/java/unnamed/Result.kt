package unnamed

/** The outcome of a device request of the thermometry pages: its value, or the kind of failure. */
sealed class Result<out T> {
    data class Success<out T>(val value: T) : Result<T>()
    data class Failure(val type: String) : Result<Nothing>()
}

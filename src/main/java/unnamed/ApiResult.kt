package unnamed

/** The outcome of a thermometry cloud call: its value, or the kind of failure. */
sealed class ApiResult<out T> {
    data class Success<out T>(val value: T) : ApiResult<T>()
    data class Failure(val type: String) : ApiResult<Nothing>()
}

/*
 * Success holds a non-null value. Failure is typed Result3<Nothing>, so it fits any Result3<T>,
 * and it carries a type string with optional code, sub-status and exception.
 */
package unnamed

sealed class Result3<out T : Any> {
    data class Success<T : Any>(
            val value: T
    ) : Result3<T>()

    data class Failure(
            val type: String,
            val errorCode: Int = 0,
            val subStatusCode: String? = null,
            val exception: Exception? = null
    ) : Result3<Nothing>()
}

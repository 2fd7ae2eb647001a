/*
 * Holds either a success value or a Throwable; Failure uses Nothing, so it fits any Result2.
 */
package unnamed

sealed class Result2<out T> {
    data class Success<out T>(val data: T) : Result2<T>()
    data class Failure(val error: Throwable) : Result2<Nothing>()
}

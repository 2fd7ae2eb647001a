package unnamed

/**
 * Hears how an ApiCall2 started with enqueue went: onResponse with the validated body or onFailure
 * with the mapped exception, then onComplete; all on the main thread.
 */
interface ApiCallback {
    fun onFailure(call: ApiCall2<*>, throwable: Throwable)

    fun onResponse(call: ApiCall2<*>, resp: Any?)

    fun onComplete(call: ApiCall2<*>)
}

package unnamed

/** Told how a device command ended: its result, or the error it failed with. */
interface ResultCallback2<T> {
    fun onSuccess(result: T)

    fun onFailure(error: Exception)
}

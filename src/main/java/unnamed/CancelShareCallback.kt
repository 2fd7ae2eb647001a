package unnamed

/**
 * Ends a cancel-share task: onFinish when every account lost the devices (or there was none to
 * cancel), onFailure otherwise.
 */
class CancelShareCallback(
    private val task: ConvergenceTask<*>,
    private val callback: ConvergenceTask.Callback
) {
    fun onFinish() {
        callback.onSuccess()
    }

    fun onFailure() {
        callback.onError(Exception("cancel share failed [" + task.key + "]"))
    }
}

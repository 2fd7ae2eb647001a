package unnamed

/**
 * Ends a share task: success when every selected account got the devices, else an error.
 */
class ShareToAccountsCallback(
    private val task: ConvergenceTask<*>,
    private val callback: ConvergenceTask.Callback
) : ShareSiteDeviceManager.ShareCallback {
    override fun onSuccess() {
        callback.onSuccess()
    }

    override fun onFailure() {
        callback.onError(Exception("share failed [" + task.key + "]"))
    }
}

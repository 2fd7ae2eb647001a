package unnamed

/** What happens to a cloud download task, from taken up to finished, failed or cancelled. */
interface DownloadListener {
    fun onReady(bean: CloudDownloadTask)
    fun onStarted(bean: CloudDownloadTask)
    fun onProgress(bean: CloudDownloadTask, soFar: Long, total: Long)
    fun onPaused(bean: CloudDownloadTask)
    fun onResumed(bean: CloudDownloadTask)
    fun onSuccess(bean: CloudDownloadTask)
    fun onError(bean: CloudDownloadTask, errorCode: Int)
    fun onCancel(bean: CloudDownloadTask)

    /** A downloader took the task up: it is ready. */
    fun onTaskStart(bean: CloudDownloadTask) = onReady(bean)

    /** The stream download itself begins. */
    fun onDownloadStart(bean: CloudDownloadTask) = onStarted(bean)

    /** An idle downloader was woken for the task: it goes on. */
    fun onTaskRecover(bean: CloudDownloadTask) = onResumed(bean)

    /** The task's cover picture is saved at its thumbnail path. */
    fun onCoverDownloaded(bean: CloudDownloadTask) {}
}

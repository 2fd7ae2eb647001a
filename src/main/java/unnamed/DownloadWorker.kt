package unnamed

/** A download thread that DownloadHelper hands cloud download tasks to, one at a time. */
interface DownloadWorker {
    /** True while no task is assigned or the last one has ended. */
    fun isIdle(): Boolean

    /** False once the thread has stopped working; DownloadHelper then makes a new one. */
    fun isActive(): Boolean

    fun assignTask(task: CloudDownloadTask, listener: DownloadListener)

    /** Wakes the idle worker to run the task just assigned. */
    fun recover()
}

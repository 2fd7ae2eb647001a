package unnamed

import com.hikvision.hikconnect.sdk.localmgt.download.Downloader

/**
 * Run once a downloader has gone idle after its task: tells the task's listener how it ended, from
 * the task's state (3 finished, 4 cancelled, 6 failed with the downloader's error code).
 */
class IdleRunnable(private val downloader: Downloader) : Runnable {
    override fun run() {
        val task = downloader.task
        when (task.retryCount) {
            3 -> downloader.listener.onSuccess(task)
            4 -> downloader.listener.onCancel(task)
            6 -> downloader.listener.onError(task, downloader.errorCode)
        }
    }
}

package unnamed

import com.hikvision.hikconnect.sdk.localmgt.download.DownloadHelper

/** Run on a page's UI thread: hands the page the current number of pending cloud downloads. */
class TaskCountUpdateRunnable(private val listener: ActivityTaskCountListener) : Runnable {
    override fun run() {
        listener.onTaskCountChanged(DownloadHelper.instance.pendingCount)
    }
}

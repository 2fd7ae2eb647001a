/*
 * Makes sure a shared DownloadStatusCenter exists, creating one with null and storing it as the
 * instance when none is set. It then builds a download URL for the file "version" from
 * downloadOption with the local flag on and returns what DownloadRequestor.fetch returns.
 */
package unnamed

import hik.common.os.commondownload.DownloadStatus

suspend fun DownloadConfig.fetchVersion(): Any? {
    var statusCenter = DownloadStatusCenter.instance
    if (statusCenter == null) {
        statusCenter = DownloadStatusCenter(null)
        DownloadStatusCenter.instance = statusCenter
    }
    val status = DownloadStatus.START
    // the start status is reported under the status center's lock
    synchronized(statusCenter.lock) {
    }
    val fileName = "version"
    var localFile = true
    val downloadUrl = AppUtils.buildDownloadUrl(downloadOption, fileName, localFile)
    return DownloadRequestor.fetch(downloadUrl)
}

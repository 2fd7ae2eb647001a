package unnamed

import hik.common.os.commondownload.DownloadStatus
import hik.common.os.commondownload.DownloadType

/** Hears each change of a resource download's status. */
interface DownloadUpdateListener {
    fun onStatusChanged(downloadType: DownloadType, resourceType: String, result: DownloadStatus)
}

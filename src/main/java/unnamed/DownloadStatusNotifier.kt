package unnamed

import hik.common.os.commondownload.DownloadStatus
import hik.common.os.commondownload.DownloadType
import hik.common.os.commondownload.ObserverMediator
import hik.common.os.commondownload.ResourceInfo
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the last status of each resource download and the version of each downloaded resource,
 * and tells ObserverMediator's listeners of each change.
 */
class DownloadStatusNotifier {
    val statusMap = ConcurrentHashMap<DownloadType, ConcurrentHashMap<String, DownloadStatus>>()
    val resourceInfoMap = ConcurrentHashMap<String, ResourceInfo>()

    fun notifyStatus(downloadType: DownloadType, resourceType: String, status: DownloadStatus) {
        statusMap.getOrPut(downloadType) { ConcurrentHashMap() }[resourceType] = status
        ObserverMediator.getInstance().notifyStatusChanged(downloadType, resourceType, status)
    }

    companion object {
        private val instance = DownloadStatusNotifier()

        @JvmStatic
        fun getInstance() = instance
    }
}

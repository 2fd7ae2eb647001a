package unnamed

import hik.common.os.commondownload.DownloadStatus
import hik.common.os.commondownload.DownloadType
import hik.common.os.commondownload.ResourceInfo

/**
 * The web config's downloads (WebResourceFetcher): the version of each resource pack fetched and
 * the last status of each, by pack type. The types come back with each download and may be null.
 */
class ResourceInfoCache private constructor() {
    val resourceInfoMap: MutableMap<String?, ResourceInfo> = java.util.Collections.synchronizedMap(HashMap())
    val statusMap: MutableMap<DownloadType, MutableMap<String?, DownloadStatus>> = java.util.Collections.synchronizedMap(HashMap())

    fun updateStatus(downloadType: DownloadType, resourceType: String?, status: DownloadStatus) {
        synchronized(statusMap) { statusMap.getOrPut(downloadType) { java.util.Collections.synchronizedMap(HashMap()) } }[resourceType] = status
    }

    companion object {
        private val instance = ResourceInfoCache()

        @JvmStatic
        fun getInstance() = instance
    }
}

package unnamed

import hik.common.os.commondownload.DownloadStatus
import hik.common.os.commondownload.DownloadType
import hik.common.os.commondownload.ObserverMediator
import hik.common.os.commondownload.ResourceInfo
import java.util.concurrent.ConcurrentHashMap

/** The shared status center under the name the version check gives it. */
typealias DownloadStatusCenter = DownloadStatusNotifier

/**
 * Keeps the last status of each resource download and the version of each downloaded resource,
 * and tells the mediator's listeners (ObserverMediator's shared one, unless another is given) of
 * each change.
 */
class DownloadStatusNotifier(private val mediator: ObserverMediator? = null) {
    val statusMap = ConcurrentHashMap<DownloadType, ConcurrentHashMap<String, DownloadStatus>>()
    val resourceInfoMap = ConcurrentHashMap<String, ResourceInfo>()

    /** Held while a status is reported. */
    val lock = Any()

    fun notifyStatus(downloadType: DownloadType, resourceType: String, status: DownloadStatus) {
        synchronized(lock) {
            statusMap.getOrPut(downloadType) { ConcurrentHashMap() }[resourceType] = status
        }
        (mediator ?: ObserverMediator.getInstance()).notifyStatusChanged(downloadType, resourceType, status)
    }

    companion object {
        @get:JvmName("currentInstance")
        var instance: DownloadStatusNotifier? = DownloadStatusNotifier()

        @JvmStatic
        fun getInstance() = instance ?: DownloadStatusNotifier().also { instance = it }
    }
}

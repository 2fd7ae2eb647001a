package hik.common.os.commondownload

import unnamed.DownloadUpdateListener
import java.util.concurrent.CopyOnWriteArrayList

/** Hands each change of a resource download's status to the registered listeners. */
class ObserverMediator private constructor() {

    val updateListeners: MutableList<DownloadUpdateListener> = CopyOnWriteArrayList()

    fun notifyStatusChanged(downloadType: DownloadType, resourceType: String, status: DownloadStatus) {
        for (listener in updateListeners) {
            listener.onStatusChanged(downloadType, resourceType, status)
        }
    }

    /** A status of the web config's downloads, whose types come back with each download. */
    fun notifyStatus(downloadType: DownloadType, resourceType: String?, status: DownloadStatus) {
        notifyStatusChanged(downloadType, resourceType ?: return, status)
    }

    companion object {
        private val instance = ObserverMediator()

        @JvmStatic
        fun getInstance() = instance
    }
}

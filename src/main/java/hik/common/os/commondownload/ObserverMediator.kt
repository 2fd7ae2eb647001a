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

    companion object {
        private val instance = ObserverMediator()

        @JvmStatic
        fun getInstance() = instance
    }
}

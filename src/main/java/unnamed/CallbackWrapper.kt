package unnamed

import android.os.Handler
import android.os.Looper

/**
 * Hands the installer-service counts (trust, health monitoring, ARC devices and the cloud storage
 * channels) to a page callback on the main thread.
 */
class CallbackWrapper(private val callback: (Int, Int, Int, List<*>?) -> Unit) {

    fun deliver(trustNum: Int, healthNum: Int, arcNum: Int, storageChannels: List<*>?) {
        Handler(Looper.getMainLooper()).post { callback(trustNum, healthNum, arcNum, storageChannels) }
    }
}

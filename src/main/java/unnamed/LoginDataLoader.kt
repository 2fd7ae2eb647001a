package unnamed

import com.ys.devicemgr.DeviceManager

/** Loads the signed-in user's data: the device list. */
object LoginDataLoader {
    @JvmStatic
    fun load() {
        DeviceManager.getListLoader().restart()
    }
}

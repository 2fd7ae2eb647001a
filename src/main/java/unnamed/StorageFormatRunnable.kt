package unnamed

import com.hikvision.hikconnect.devicesetting.storage.StorageActivity

/**
 * Formats the storage at [position] of the page's list: asks the device to format it, then reads the
 * storages each second, showing the progress, until the storage is no longer formatting.
 */
class StorageFormatRunnable(private val activity: StorageActivity, private val position: Int) : Runnable {
    override fun run() {
        val storage = activity.adapter.storages[position]
        try {
            activity.adapter.storageMap[storage.id] = storage
            activity.transmit("PUT /ISAPI/ContentMgmt/Storage/hdd/${storage.id}/format\r\n")
            activity.runOnUiThread { activity.dismissWaitingDialog() }
            do {
                Thread.sleep(1000)
                val storages = activity.loadStorages()
                activity.runOnUiThread { activity.showStorages(storages) }
            } while (!activity.isFinishing && storages.any { it.id == storage.id && it.status == 3 })
        } catch (e: Exception) {
            activity.adapter.storageMap.remove(storage.id)
            activity.runOnUiThread {
                activity.dismissWaitingDialog()
                activity.showToast(R.string.settings_failure)
                activity.adapter.notifyDataSetChanged()
            }
        }
    }
}

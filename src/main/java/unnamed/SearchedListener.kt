package unnamed

import com.hikvision.ys.pub.sadp.SadpDeviceInfo

/** What a local-network search for one device ([SadpSearchHelper.startSearch]) hears: the device, once found. */
interface SadpSearchListener {
    fun onDeviceFound(deviceInfo: SadpDeviceInfo)
}

/** A search listener under the names the add complete guide takes it: the device found, or none. */
interface SearchedListener : SadpSearchListener {
    fun onDeviceSearched(deviceInfo: SadpDeviceInfo)

    fun onNoDeviceSearched()

    override fun onDeviceFound(deviceInfo: SadpDeviceInfo) = onDeviceSearched(deviceInfo)
}

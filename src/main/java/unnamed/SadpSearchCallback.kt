package unnamed

import com.hikvision.ys.pub.sadp.SadpDeviceInfo

/** What a local-network search for one device hears: the device, once found, and the search's end. */
interface SadpSearchCallback {
    fun onDeviceFound(sadpDeviceInfo: SadpDeviceInfo)
    fun onSearchFinished()
}

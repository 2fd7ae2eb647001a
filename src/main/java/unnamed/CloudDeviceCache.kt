package unnamed

import com.hikvision.hikconnect.sdk.pre.http.bean.cloud.CloudDeviceListResp

/** The account's channels with cloud storage switched on, as the last cloud device list gave them. */
object CloudDeviceCache {
    @JvmField
    val devices = ArrayList<CloudDeviceListResp.CloudDevice>()

    // The same caches under the names the channel tiles (CameraListItemManager) read them.
    val cloudDeviceInfos get() = devices
    val deviceMessages get() = CardUnreadMsgCache.summariesOfType24
    val deviceMessages2 get() = CardUnreadMsgCache.summariesOfType27
}

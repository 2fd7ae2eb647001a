package unnamed

import com.hikvision.hikconnect.sdk.pre.http.bean.cloud.CloudDeviceListResp

/** The account's channels with cloud storage switched on, as the last cloud device list gave them. */
object CloudDeviceCache {
    @JvmField
    val devices = ArrayList<CloudDeviceListResp.CloudDevice>()
}

package unnamed

import com.hikvision.hikconnect.convergence.page.service.detail.adapter.CloudStorageChannelAdapter
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel

/**
 * One row of the cloud storage tab: a device's header row (Top, channel fields empty) or one
 * service of one of its channels (Center, the group's last Bottom).
 */
data class CloudStorageChannelItem(
    val deviceSerial: String,
    val deviceName: String,
    val deviceModel: DeviceModel?,
    val deploySite: String,
    val channelNo: Int,
    val channelName: String,
    val storageTime: Int,
    val serviceTime: String,
    val expireTime: Long,
    val isExpired: Boolean,
    val viewType: CloudStorageChannelAdapter.ViewType
)

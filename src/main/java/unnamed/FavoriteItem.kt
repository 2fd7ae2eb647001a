package unnamed

/**
 * One channel of a favourite: the device (by serial, or by local id for a local device, as
 * deviceType tells: 0 local, 1 cloud, 2 gateway) and the channel's type and number.
 */
class FavoriteItem(
    val id: Int,
    val deviceSerial: String,
    val deviceType: Int,
    val localDeviceId: Long,
    val channelType: Int,
    val channelNo: Int
)

package unnamed

import com.hikvision.hikconnect.sdk.camera.CameraInfoEx

/**
 * One favourite (collection) of the user: its name, the id ChannelSelectManager gives it (-1
 * until it is stored) and the channels it holds, as FavoriteItems and as the channels the lists
 * show. Posted on EventBus when a favourite changes; [info] is then the favourite itself.
 */
class ChannelItem(val name: String, var id: Int) {
    private val favoriteItems = ArrayList<FavoriteItem>()

    /** One channel per favourite item, in the order the items were added. */
    val allChannelList = ArrayList<CameraInfoEx>()

    val title: String get() = name

    val info: ChannelItem get() = this

    fun getFavoriteItems(): List<FavoriteItem> = favoriteItems

    val favoriteItemList: List<FavoriteItem> get() = favoriteItems

    val favoriteId: Int get() = id

    fun getChannels(): List<CameraInfoEx> = allChannelList

    /** A null item (a channel whose device could not be found) is left out. */
    fun addFavoriteItem(item: FavoriteItem?) {
        if (item == null) return
        favoriteItems.add(item)
        allChannelList.add(CameraInfoEx().apply {
            // A local device's channel is named by the device's local id, as LocalChannel does.
            deviceSerial = if (item.deviceType == 0) item.localDeviceId.toString() else item.deviceSerial
            channelNo = item.channelNo
            deviceAddType = item.deviceType
        })
    }
}

package unnamed

/**
 * The user's favourites (at most 32, see the callers): each gets an id when it is added, and its
 * items (channels) are kept with it.
 */
class ChannelSelectManager private constructor() {

    private val favorites = ArrayList<ChannelItem>()
    private var nextId = 1

    val favoriteList: ArrayList<ChannelItem>
        get() = synchronized(favorites) { ArrayList(favorites) }

    /** The favourites the device list shows in its favourites section. */
    val favoriteDevices: List<ChannelItem>
        get() = favoriteList

    fun getFavorites(): List<ChannelItem> = favoriteList

    /** The favourites the home line list shows in its favourites row. */
    fun getFavoriteChannels(): ArrayList<ChannelItem> = synchronized(favorites) { ArrayList(favorites) }

    fun addFavorite(item: ChannelItem) = synchronized(favorites) {
        item.id = nextId++
        favorites.add(item)
    }

    fun getFavoriteById(id: Int): ChannelItem = synchronized(favorites) { favorites.first { it.id == id } }

    /** An item of favourite [favoriteId] for [channel]; a local device's channel is keyed by its id. */
    fun createFavoriteItem(favoriteId: Int, channel: ChannelDevice): FavoriteItem {
        val localDeviceId = if (channel.deviceAddType == 0) channel.deviceId.toLong() else -1L
        return FavoriteItem(favoriteId, channel.deviceId, channel.deviceAddType, localDeviceId,
            channel.channelType, channel.channelNo)
    }

    /** Each item joins the favourite whose id it carries. */
    fun addFavoriteItems(items: List<FavoriteItem>) = synchronized(favorites) {
        items.forEach { item -> favorites.firstOrNull { it.id == item.id }?.addFavoriteItem(item) }
    }

    companion object {
        private val INSTANCE = ChannelSelectManager()

        @JvmStatic
        fun getInstance(): ChannelSelectManager = INSTANCE
    }
}

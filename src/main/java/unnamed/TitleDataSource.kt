package unnamed

/**
 * A section title of a device list, such as "My devices" or the favourites.
 */
class TitleDataSource(val name: String)

package unnamed

/**
 * The operation banner at the top of a device list, the same as [BannerItem].
 */
typealias BannerEntry = BannerItem

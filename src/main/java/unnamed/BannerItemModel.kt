/*
 * The operation banner of a device list, another name for BannerItem.
 */
package unnamed

typealias BannerItemModel = BannerItem

package unnamed

/**
 * The gap between two devices of the card list, the same as [DeviceDividerViewHolder].
 */
typealias CardDeviceDividerViewHolder = DeviceDividerViewHolder

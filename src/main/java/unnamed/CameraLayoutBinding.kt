package unnamed

/**
 * The included channel card view of a card list item, the same as [ChannelItemView].
 */
typealias CameraLayoutBinding = ChannelItemView

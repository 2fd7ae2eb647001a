package unnamed

/**
 * The view type of a group of the expandable device list, the same as [GroupItemBinder].
 */
typealias ExpandItemViewManager = GroupItemBinder<Any>

package unnamed

/**
 * The view holder of the home card list's items, the same as [BaseViewHolder].
 */
typealias BaseViewHolder3 = BaseViewHolder

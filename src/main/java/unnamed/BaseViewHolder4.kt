package unnamed

/**
 * The view holder of the selectable items of the pickers, the same as [BaseViewHolder].
 */
typealias BaseViewHolder4 = BaseViewHolder

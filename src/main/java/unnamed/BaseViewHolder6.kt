package unnamed

/** The plain list view holder, under the name these holders extend. */
typealias BaseViewHolder6 = BaseViewHolder

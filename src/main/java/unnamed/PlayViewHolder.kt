package unnamed

/** The holder of one play window, under the name its log lines use. */
typealias PlayViewHolder = PlaySourceAdapter.PlayViewHolder

package unnamed

/**
 * Adds nothing to BaseMoreViewHolder and only binds an ApInputWifiView.
 */
class MoreItemViewHolder(view: ApInputWifiView): BaseMoreViewHolder(view)

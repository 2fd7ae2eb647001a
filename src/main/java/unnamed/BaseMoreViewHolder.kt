package unnamed

/** The presenter of the page that asks for the Wi-Fi of a device's set-up: the page reads the Wi-Fi itself. */
open class BaseMoreViewHolder(view: ApInputWifiView) : RxUtils<ApInputWifiView>(view)

/**
 * Adds nothing to BaseMoreViewHolder and only binds an ApInputWifiView.
 */
class MoreItemViewHolder(view: ApInputWifiView): BaseMoreViewHolder(view)

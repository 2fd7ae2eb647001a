package unnamed

/** The output module's receiver listing, under the name the receiver pick page uses. */
typealias OutputModuleAddCapSubscriber = WirelessReceiverSubscriber

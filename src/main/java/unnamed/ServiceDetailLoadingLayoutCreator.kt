package unnamed

/** The plain pull-to-refresh header and footer, under the name the device service page uses. */
typealias ServiceDetailLoadingLayoutCreator = RefreshLoadingLayoutCreator

package unnamed

/** The plain pull-to-refresh header and footer, under the name the SaaS message page uses. */
typealias DefaultLoadingLayoutCreator = RefreshLoadingLayoutCreator

package unnamed

/** The plain pull-to-refresh header and footer, under the name most pages use. */
typealias LoadingLayoutCreator = RefreshLoadingLayoutCreator

package unnamed

/** The plain pull-to-refresh header and footer, under the name the linkage record list uses. */
typealias LoadingLayoutCreator2 = RefreshLoadingLayoutCreator

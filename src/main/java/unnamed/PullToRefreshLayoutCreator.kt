package unnamed

/** The plain pull-to-refresh header and footer, under the name the shared service page uses. */
typealias PullToRefreshLayoutCreator = RefreshLoadingLayoutCreator

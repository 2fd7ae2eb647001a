package unnamed

/** The launcher page as its presenter sees it. */
interface LoadingView

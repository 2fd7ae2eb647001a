package unnamed

/** The linkage record list's scroll listener, the same as the exception log's. */
typealias RecordScrollListener = LogScrollListener

package unnamed

/** The play pages' short log calls, under the name some callers import. */
typealias Logger = LogUtil

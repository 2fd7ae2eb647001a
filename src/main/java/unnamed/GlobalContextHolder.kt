package unnamed

/** The application context holder under the name its callers use. */
typealias GlobalContextHolder = AppContextHolder

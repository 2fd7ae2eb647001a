package unnamed

/** The application context holder, under the name some of its users give it. */
typealias GlobalContext = AppContext

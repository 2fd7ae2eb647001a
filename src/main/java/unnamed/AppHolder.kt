package unnamed

/** The application's context under the name the push options read it by. */
typealias AppHolder = AppContextHolder

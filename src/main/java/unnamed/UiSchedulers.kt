package unnamed

/** The app's schedulers, under the name some callers give them for the main thread. */
typealias UiSchedulers = AppSchedulers

package unnamed

/** The background scheduler, under the name its other callers use. */
typealias IoScheduler = BackgroundSchedulers

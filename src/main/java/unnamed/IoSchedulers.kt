package unnamed

/** The io scheduler, under the name some pages call it by. */
typealias IoSchedulers = BackgroundSchedulers

package unnamed

/** The main-thread scheduler, under the name some pages call it by. */
typealias MainThreadSchedulers = MainSchedulers

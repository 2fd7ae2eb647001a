package unnamed

/** The layouts, under the name the panel's area card reads them by. */
typealias key = R.layout

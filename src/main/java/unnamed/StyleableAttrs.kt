package unnamed

/** The app's styleable attributes, under the name the library views give them. */
typealias StyleableAttrs = R.styleable

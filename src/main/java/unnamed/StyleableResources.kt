package unnamed

/** The app's styleable attributes, under the name the play views give them. */
typealias StyleableResources = R.styleable

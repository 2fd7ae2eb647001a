package unnamed

/** A play page with window modes, under the name the component manager gives it. */
typealias WindowModeOwner = WindowModeProvider

package unnamed

/** The component controller base, under the name the button bars give it. */
typealias BaseComponentController = PlayController3

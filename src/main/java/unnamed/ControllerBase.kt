package unnamed

/** The component controller base, under the name some of its users give it. */
typealias ControllerBase = PlayController3

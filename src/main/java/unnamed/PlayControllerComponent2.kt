package unnamed

/** The component controller base, under the name the landscape bar gives the page indicator's. */
typealias PlayControllerComponent2 = PlayController3

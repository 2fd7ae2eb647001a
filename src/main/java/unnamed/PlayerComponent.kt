package unnamed

/** The play-button component (its controller only), under the name the door station's full-screen page gives it. */
typealias PlayerComponent = PlayButtonComponent2

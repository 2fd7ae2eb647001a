package unnamed

/** The live page's full-screen component, under the name the page's component manager gives it. */
typealias LiveOverlayComponent = FullscreenComponent

package unnamed

/** The live view player, under the name its library gives it. */
typealias IPlayProxyReq = LivePlayProcessor

package unnamed

/** The page controller base, under the name the live components give it. */
typealias LivePlayComponentBase = PlayPageController

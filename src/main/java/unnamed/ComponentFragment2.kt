package unnamed

/** A page a page controller shows, under the name some live components give it. */
typealias ComponentFragment2 = ComponentAttachable

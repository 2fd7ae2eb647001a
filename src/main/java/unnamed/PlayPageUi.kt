package unnamed

/** A page a page controller shows, under the name the controller gives it. */
typealias PlayPageUi = ComponentAttachable

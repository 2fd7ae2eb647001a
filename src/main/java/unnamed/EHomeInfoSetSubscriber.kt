package unnamed

/** The save of one EHome access by its id: the same work as the save of the panel's only one. */
typealias EHomeInfoSetSubscriber = ArcConfigSaveSubscriber2

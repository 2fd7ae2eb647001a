package unnamed

/** The quality component's settings, under the names its buttons and controllers give them. */
typealias QualityModeHelper = QualityComponent

typealias PlayerConfig = QualityComponent

package unnamed

/** The quality page's button, under the name its component gives it. */
typealias PlayPresenterImpl = QualityButtonComponent

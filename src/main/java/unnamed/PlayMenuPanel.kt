package unnamed

/** The window mode button, under the name its component gives it. */
typealias PlayMenuPanel = MainWindowModeComponent

package unnamed

/** The live pages read the app's preferences under this name. */
typealias LoginPrefs = AppPreferences

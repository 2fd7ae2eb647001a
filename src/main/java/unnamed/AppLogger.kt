package unnamed

/** The app's log under the name some pages use (logDebug/logInfo/logWarn). */
typealias AppLogger = Logger2

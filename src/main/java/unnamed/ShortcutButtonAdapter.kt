package unnamed

/** The landscape bar's shortcut column shows its buttons as the landscape grid does. */
typealias ShortcutButtonAdapter = LandscapeButtonAdapter

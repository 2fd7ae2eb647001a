package unnamed

/** An older panel now speaks [language] (posted once it took the switch). */
class LanguageChangeEvent(@JvmField val language: String)

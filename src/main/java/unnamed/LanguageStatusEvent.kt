package unnamed

/** An older panel's language switch ended ([success] or not). */
class LanguageStatusEvent(val success: Boolean)

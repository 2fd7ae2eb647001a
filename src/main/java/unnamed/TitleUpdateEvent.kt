package unnamed

/** The older panel page's title changed (the panel was renamed). */
class TitleUpdateEvent(val title: String?)

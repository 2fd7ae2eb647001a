package unnamed

/** The page a time-bar page was opened from; the page only lets go of it with its view. */
class PageHolder

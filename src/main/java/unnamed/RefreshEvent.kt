package unnamed

/** Asks the calling list to load its first page again. */
class RefreshEvent

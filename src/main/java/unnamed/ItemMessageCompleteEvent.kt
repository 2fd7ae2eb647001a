package unnamed

/** Posted when a message item has finished changing, so the event list redraws its rows. */
class ItemMessageCompleteEvent

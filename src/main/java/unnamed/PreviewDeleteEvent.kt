package unnamed

/** Posted when a picture was deleted from its preview. */
class PreviewDeleteEvent

package unnamed

/**
 * The share tip of the home page: its text, none to hide it.
 */
class ShareConfigEvent(val content: String?)

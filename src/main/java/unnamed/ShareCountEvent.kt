package unnamed

/**
 * How many device shares wait for the user's answer.
 */
class ShareCountEvent(val count: Int)

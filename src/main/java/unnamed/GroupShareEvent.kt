package unnamed

/**
 * How many group shares (by QR code) wait for the user's answer.
 */
class GroupShareEvent(val count: Int)

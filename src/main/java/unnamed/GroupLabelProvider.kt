package unnamed

/**
 * A DateFormatter for lists grouped by a label other than the day.
 */
fun interface GroupLabelProvider : DateFormatter

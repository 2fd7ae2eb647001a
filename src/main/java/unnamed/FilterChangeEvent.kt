package unnamed

/**
 * Posted (sticky) by the message filter page when its choice is confirmed: the date ("MM-dd") and
 * the device serial to filter the calling list by, "-1" for no choice.
 */
class FilterChangeEvent(val date: String?, val deviceSerial: String?)

package unnamed

/** One row of a message detail's list: what it is (time, source, an expand info item) and its value. */
class DetailRow(val title: String?, val content: String?)

package unnamed

/**
 * A service message just arrived or was acted on: count is its push status (PushStatus type),
 * message the text to show, status the result of the action (-1 when none was taken).
 */
class PushStatusEvent(val count: Int, val message: String?, val status: Int = 0)

package unnamed

/** Posted once messages were deleted; logIds are their ids. */
class LogIdsEvent(vararg val logIds: String)

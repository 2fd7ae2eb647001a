package unnamed

/** Sets msgStatus (1 read, 2 deleted) on every call of the account: the by-ids request with no ids. */
class AllCallingLogsUpdateRequest(msgStatus: Int) : CallingLogsUpdateRequest(msgStatus, null)

package unnamed

/** Posted when messages arrive while the app is open; count is how many are new. */
class OutsideMsgUpdateEvent2(val count: Int)

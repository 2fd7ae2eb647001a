package unnamed

/** The message counters, under the name the service message list clears them with. */
typealias MsgCountHolder = MessageCountHelper

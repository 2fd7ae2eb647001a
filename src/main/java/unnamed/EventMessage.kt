package unnamed

/**
 * An app event that EventDispatcher hands on to its subscribers.
 */
open class EventMessage

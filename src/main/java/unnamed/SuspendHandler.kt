package unnamed

/** A suspend function marked as such by SuspendFunctionMarker. */
interface SuspendHandler

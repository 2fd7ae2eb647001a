package unnamed

/** An entrance door's status changed (a door command went through); the pages showing it read it again. */
class DoorStatusEvent

package unnamed

/** The same event as OutsideMsgUpdateEvent2, under the name the event list subscribes with. */
typealias OutsideMsgUpdateEvent = OutsideMsgUpdateEvent2

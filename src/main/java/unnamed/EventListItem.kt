package unnamed

/**
 * A row of the event list under the play window; its type picks how the row is drawn
 * (1 an event, 3 the row shown when the events could not be read).
 */
interface EventListItem {
    fun getType(): Int
}

package unnamed

/**
 * Gives the group header text of the list row at a position, or null when the row has none.
 */
fun interface DateFormatter {
    fun format(position: Int): String?
}

package unnamed

/**
 * What a zone settings row's handler does: the row it works on is set, then its switch or the row
 * itself is clicked.
 */
interface ZoneItemActions {
    fun setItem(item: ZoneOptionItem)

    fun onSwitchClick() {}

    fun onItemClick() {}
}

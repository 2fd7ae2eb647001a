package unnamed

/**
 * What a zone settings row's handler does: the row it works on is set, then its switch or the row
 * itself is clicked. Handlers name their work differently (toggleEnabled, toggle or toggleState
 * for a switch; loadOptions, showOptions, showOptionDialog or showHeartbeatOptions for a row): a click reaches whichever the
 * handler has.
 */
interface ZoneItemActions {
    fun setItem(item: ZoneOptionItem)

    fun onSwitchClick() {
        toggleEnabled()
        toggle()
        toggleState()
    }

    fun onItemClick() {
        loadOptions()
        showOptions()
        showOptionDialog()
        showHeartbeatOptions()
    }

    fun toggleEnabled() {}

    fun toggle() {}

    fun toggleState() {}

    fun loadOptions() {}

    fun showOptions() {}

    fun showOptionDialog() {}

    fun showHeartbeatOptions() {}

    fun release() {}
}

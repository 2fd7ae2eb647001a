package unnamed

/** Which alarm rows of the event list have their detail expanded, by alarm id. */
class EventDetailStates {
    private val expanded = HashSet<String>()

    fun setExpanded(alarmLogId: String?, isExpanded: Boolean) {
        if (alarmLogId == null) return
        if (isExpanded) expanded.add(alarmLogId) else expanded.remove(alarmLogId)
    }

    companion object {
        @JvmStatic
        val instance = EventDetailStates()
    }
}

package unnamed

/** One relay output as the relay page lists it: on or off, its id, name and how long it stays on (0: constant). */
class OutputItem(val isOn: Boolean, val id: Int, val name: String, val duration: Int)

package unnamed

/** Told the door's status (its code and the text that shows it). */
interface DoorStatusListener {
    fun onStatusChanged(code: Int, content: String)
}

/** The door status that the entrance live view's operate bar shows, and the bars that show it. */
object DoorStatusRegistry {
    val listeners = ArrayList<DoorStatusListener>()
    var code = -1
    var text = ""
}

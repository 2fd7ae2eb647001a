package unnamed

/** Told when the window's player starts and stops, as [LivePlayGroupController] relays it. */
interface ControllerGroupListener {
    fun onStart()

    fun onStop()
}

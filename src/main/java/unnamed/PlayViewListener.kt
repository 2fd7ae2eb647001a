package unnamed

/** A page that lists a controller's options, told when they change. */
interface PlayViewListener : PlayCallback {
    fun onOptionsChanged() {}
}

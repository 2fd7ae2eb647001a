package unnamed

/** Starts a playback's file search once the device is awake. */
class SearchFileCallback(private val searchFileAction: () -> Unit) : () -> Unit {
    override fun invoke() = searchFileAction()
}

package unnamed

/** Told when the window's player pauses and resumes, as [LivePlayListenerComponent] relays it. */
interface LivePlayListener2 {
    fun onPause()

    fun onResume()
}

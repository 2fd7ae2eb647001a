package unnamed

/** A play page's sub-page hears the page's controls being shown and hidden, besides the player. */
interface PlayEventListener : PlayCallback {
    fun onPlayHidden()
    fun onPlayShown()
}

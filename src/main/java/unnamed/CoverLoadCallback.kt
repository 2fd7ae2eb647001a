package unnamed

/** Told whether a record card's cover loaded; the card shows the loading image until it does. */
object CoverLoadCallback : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) {
        Logger2.logDebug("CloudFile cover", "loaded: $loaded")
    }
}

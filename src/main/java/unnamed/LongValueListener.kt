package unnamed

/** Hears a number the page shows as it changes (the repair page's request number). */
interface LongValueListener {
    fun onValueChanged(value: Long)
}

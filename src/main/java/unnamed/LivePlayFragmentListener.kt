package unnamed

/** Told when a live page's windows fill the page ([onLayoutExpanded]) or go back to their place ([onLayoutRestored]). */
interface LivePlayFragmentListener : PlayCallback {
    fun onLayoutExpanded()

    fun onLayoutRestored()
}

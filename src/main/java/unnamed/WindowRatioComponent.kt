package unnamed

/** A component told when the ring page's picture changes its height over width. */
interface WindowRatioComponent {
    fun onWindowRatioChanged(oldRatio: Float, newRatio: Float)
}

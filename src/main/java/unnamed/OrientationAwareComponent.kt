package unnamed

/** A component that follows the older live page's operation bar in the orientations it names. */
interface OrientationAwareComponent {
    fun showInLandscape(): Boolean
    fun showInPortrait(): Boolean
}

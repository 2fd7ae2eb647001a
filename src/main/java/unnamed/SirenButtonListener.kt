package unnamed

/**
 * A siren button of the live page, told by its window's [SirenPresenter] whether the siren may be
 * switched ([setSirenState]) and whether it sounds ([setSirenOn]); the other members are the
 * window's events that the button hears.
 */
interface SirenButtonListener : PlayCallback {
    fun setSirenState(h: Boolean, i: Boolean)

    fun setSirenOn(h: Boolean)

    fun setSirenActive(u: Boolean)

    fun setSirenEnabled(t: Boolean)

    fun isSirenEnabled(): Boolean

    fun isSirenActive(): Boolean

    fun onSirenChanged(checked: Boolean, enabled: Boolean)

    fun onVisibilityChanged(visible: Boolean)

    fun onSelectedIndex(selectedIndex: Int)

    fun onPlaybackToggle(isPlayback: Boolean)

    fun onInfoChanged(isSquare: Int, windowType: String?)

    fun onPlayStart()

    fun onRecycle()

    fun onPlayStop()

    fun onProgressChanged(progress: Int)

    fun onPlayError()

    fun onPlayCreated()

    fun onDestroy()

    fun onDetach()

    fun onSizeChanged(width: Int, height: Int)
}

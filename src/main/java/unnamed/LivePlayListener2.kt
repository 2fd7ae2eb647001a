package unnamed

/**
 * Told when the window's player pauses and resumes, as [LivePlayListenerComponent] relays it; a
 * window button that is one ([CapturePlayButtonPage]) takes these as its window showing
 * ([onShow]) and going ([onHide]), and hears them on the window's controller it is attached to.
 */
interface LivePlayListener2 : LivePlayItem {
    fun onPause() = onHide()

    fun onResume() = onShow()

    fun onShow() {}

    fun onHide() {}
}

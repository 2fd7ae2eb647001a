package unnamed

/**
 * A window's fish-eye view, as its fish-eye controller ([FishEyeParams]) tells it of the window's
 * play and of the correction mode in force.
 */
interface FishEyePlayContract : PlayCallback {
    fun onCorrectModeChanged(value: Int)
}

package unnamed

import android.view.View
import android.widget.ImageButton

/**
 * The ring page's play button ([playComponent]'s): its icon ([getPlayIconSelector]), its tap
 * ([bindPlayButton]), its binding ([initButton]), and the callbacks that hear the window's player
 * start, stop or fail ([registerCallback]).
 */
abstract class BaseCallPlayControl(val playComponent: CallPlayComponent) : BaseRingController(playComponent) {

    private val playCallbacks = ArrayList<PlayCallback>()

    open fun getPlayIconSelector(i: Int): Int = 0

    override fun getSelectorRes(botBtn: Int): Int = getPlayIconSelector(botBtn)

    /** The tap on the button; the subclasses play or stop. */
    open fun bindPlayButton(i: Int, imageButton: ImageButton, deviceCameraItem: DeviceCameraItem?) {}

    /** Binds the button to the calling channel. */
    open fun initButton(indexOfSub: Int, childGroup: View, cameraInfo: DeviceCameraInfo?) {
        setupButton(indexOfSub, childGroup as ImageButton, cameraInfo)
    }

    /** The button acts while there is a channel to play. */
    fun setupButton(indexOfSub: Int, imageButton: ImageButton, cameraInfo: DeviceCameraInfo?) {
        imageButton.isEnabled = cameraInfo != null
    }

    fun registerCallback(callback: PlayCallback) {
        playCallbacks.add(callback)
    }

    /** The window's player started, stopped or failed. */
    fun notifyPlayStateChanged() = playCallbacks.forEach { it.onPlayStateChanged() }

    fun refresh() = playComponent.refresh()
}

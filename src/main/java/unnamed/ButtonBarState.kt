package unnamed

import com.hikvision.hikconnect.playui.common.ComponentKey

/** The custom button bar's controller on a window. */
class ButtonBarState(playController: PlayController) : PlayController3(playController) {

    init {
        refreshOnPlay(this)
    }

    /** A bar marked hidden opens with its buttons gone. */
    var isBarHidden = false

    /** The controller that the component of [key] has on the same window. */
    fun <T> findController(key: ComponentKey): T? = getComponent<T>(key)
}

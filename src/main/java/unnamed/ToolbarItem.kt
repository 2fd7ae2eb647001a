package unnamed

import com.hikvision.hikconnect.playui.base.component.noisecancelling.NoiseCancellingLevel

/**
 * The noise cancelling button of the custom bar, told by its window's [NoiseCancellingController]
 * when the level changes.
 */
interface ToolbarItem : PlayCallback {
    var isNoiseCancelOn: Boolean

    var isNoiseCancelAvailable: Boolean

    fun onLevelChanged(noiseCancellingLevel: NoiseCancellingLevel)

    /** Sets the button back when its window's play is reset. */
    fun reset() {}
}

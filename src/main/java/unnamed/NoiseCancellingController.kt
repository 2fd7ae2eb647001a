package unnamed

import com.hikvision.hikconnect.playui.base.component.noisecancelling.NoiseCancellingLevel

/** The noise cancelling button names the window's controller so. */
typealias NoiseCancelController = NoiseCancellingController

/**
 * The noise cancelling of a window's sound: the level kept for the window's camera (which its
 * player takes when it starts, see [NoiseLevelTask]), set on the window's player at once.
 */
class NoiseCancellingController(playController: PlayController) : PlayController3(playController) {

    /** The level kept for the window's camera; DISABLE with none kept. */
    val currentLevel: NoiseCancellingLevel
        get() {
            val item = playController.getPlayItem() ?: return NoiseCancellingLevel.DISABLE
            return NoiseCancellingLevel.of(NoiseLevelTask(item.deviceInfo.deviceSerial, item.cameraInfo.channelNo).local() as Int)
        }

    val level: NoiseCancellingLevel
        get() = currentLevel

    /**
     * Sets [level] on the window's player and keeps it for the camera; false, keeping nothing,
     * when the player doesn't take it.
     */
    fun setLevel(level: NoiseCancellingLevel): Boolean {
        val item = playController.getPlayItem() ?: return false
        if (!playController.setNoiseCancellingLevel(level.level)) {
            return false
        }
        PreferenceKeys.noiseCancellingLevel.putValue("${item.deviceInfo.deviceSerial}_${item.cameraInfo.channelNo}", level.level)
        callbacks.filterIsInstance<ToolbarItem>().forEach { it.onLevelChanged(level) }
        callbacks.filterIsInstance<NoiseCancellingView>().forEach { it.setNoiseCancellingLevel(level) }
        return true
    }
}

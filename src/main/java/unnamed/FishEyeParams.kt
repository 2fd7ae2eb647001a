package unnamed

import android.graphics.SurfaceTexture
import com.hikvision.hikconnect.ysplayer.api.model.IFECMediaPlayer

/**
 * 鱼眼参数: the fish-eye correction of one window. The page picks how the camera is mounted
 * ([placeType]: 3 on the ceiling, 1 on a wall) and a display mode ([fishEyeMode]: -1 the plain
 * fish-eye picture, 0 PTZ, 1 180° panorama, 2 360° panorama, 4 and 5 the two stretched views);
 * both are set on the window's fish-eye player, whose mode in force is [correctMode]. The door
 * station's views name these its display mode, fish-eye type and fish-eye value.
 */
open class FishEyeParams(playController: PlayController) : PlayController3(playController) {

    var placeType = 3
        private set
    var fishEyeMode = -1
        private set
    /** The mode the window's player corrects with, -1 while it corrects nothing. */
    var correctMode = -1
        private set

    val displayMode: Int get() = fishEyeMode
    val fishEyeValue: Int get() = correctMode
    val fishEyeType: Int get() = placeType

    /** The window's fish-eye player; null when the window's player corrects no fish-eye picture. */
    fun getFecPlayer(): IFECMediaPlayer? = (playController as? LivePlayPresenter)?.player?.fishEyePlayer

    val fecEnabled: Boolean get() = getFecPlayer() != null

    fun setDisplayMode(mode: Int) = setFishEyeMode(mode)

    fun setFishEyeValue(value: Int) = setCorrectMode(value)

    fun setFishEyeType(type: Int) = setPlaceType(type)

    fun setFishEyeMode(mode: Int) {
        fishEyeMode = mode
        setCorrectMode(mode)
    }

    fun setPlaceType(type: Int) {
        placeType = type
        setCorrectMode(fishEyeMode)
    }

    /** Sets [mode] on the player and tells the window's fish-eye view when the mode in force changes. */
    private fun setCorrectMode(mode: Int) {
        val player = getFecPlayer()
        player?.setFECCorrectMode(mode, placeType)
        val value = if (player != null) mode else -1
        if (correctMode != value) {
            correctMode = value
            callbacks.forEach { (it as? FishEyePlayContract)?.onCorrectModeChanged(value) }
        }
    }

    fun setFecScale(index: Int, scale: Float) {
        getFecPlayer()?.setFECScale(index, scale)
    }

    fun setFecSurface(index: Int, surface: SurfaceTexture?) {
        getFecPlayer()?.setFECSurface(index, surface)
    }

    /** A surface of correction window [index] came or went; the PTZ mode (0) shows on it at once. */
    fun setSurfaceTexture(index: Int, surface: SurfaceTexture?) {
        if (correctMode == 0) setFecSurface(index, surface)
    }

    fun onSurfaceSizeChanged(index: Int, width: Int, height: Int) {
        getFecPlayer()?.setFECSurfaceSize(index, width, height)
    }

    /** A new picture is corrected as the page last set it. */
    override fun registerListeners() {
        registerCallback(object : ButtonBarHost {
            override fun onPlaySuccess() {
                setCorrectMode(fishEyeMode)
                callbacks.forEach { it.onPlayStarted() }
            }
        })
    }

    /** Takes over the state of the controller that the same component had on another source. */
    open fun switchSource(src: PlayController3) {
    }
}

/*
 * Holds the state of the playback speed toolbar button: whether it is shown, enabled and locked,
 * and which icon it uses. updateSpeed reads the play component's current source and controller to
 * derive that state, and the getters give it to the toolbar. Play-state changes and speed
 * selections call refreshSpeed, which is moved onto the main thread first. Most other lifecycle
 * and player callbacks hand this instance to AppUtils. On attach, playback of the current source
 * starts only when the component is also a PlayPageController.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.hikvision.hikconnect.playui.base.component.speed.controller.PlaySpeed
import com.hikvision.hikconnect.playui.base.page.WindowMode
import com.hikvision.hikconnect.playui.common.PlaybackMode
import com.hikvision.hikconnect.playui.common.source.PlaybackSource

class PlaybackSpeedComponent(
    component: PlayComponent
) : ToolbarConfigBase(component), PlaybackSpeedListener {
    /**
     * Only updateSpeed and setSpeedEnabled change this; updateSpeed sets it to true only when
     * speed is supported and the controller reports isSwitchable.
     */
    private var speedEnabled: Boolean = false
    /**
     * Read and written only through isSpeedLocked and setSpeedLocked.
     */
    private var speedLocked: Boolean = false
    private val playComponent: PlayComponent
    private var speedKey: String = "main_playback_speed"
    /**
     * Starts at the 1x icon and changes only when updateSpeed finds speed supported, so hiding the
     * button keeps the last icon.
     */
    private var iconRes: Int = R.drawable.ic_osvp_playspeed_1x
    private var textRes: Int = R.string.play_view_button_name_speed_playback
    private var visible: Boolean = false

    init {
        playComponent = component
        // playComponent is assigned before this instance is registered as a listener.
        attachListener(this)
    }

    /**
     * 更新倍速按钮的可见性、可用状态和图标
     * 云存储回放、播放类型为7或设备支持倍速/快放时显示
     */
    override fun updateSpeed(component: DeviceCameraItem?, page: WindowMode) {
        val source = playComponent.currentSource
        val controller = playComponent.currentController

        // Any non-playback source hides the button and disables it.
        if (source is PlaybackSource) {
            val speedController = controller as? SpeedController
            // Cloud playback or play type 7 shows the button whatever the device reports; because
            // || short-circuits, playInfo is read only when neither applies.
            val supportSpeed = source.playbackMode == PlaybackMode.PLAY_BACK_FROM_CLOUD || 
                              (speedController?.fragment?.playType == 7) ||
                              source.playInfo!!.supportsReplaySpeed() || source.playInfo!!.supportsQuickPlay()
            
            // This early return leaves speedEnabled and iconRes at their previous values; only
            // visibility changes.
            if (!supportSpeed) {
                visible = false
                return
            }

            // A missing controller, or one that is not a SpeedController, still shows the button,
            // but disabled.
            val enabled = supportSpeed && (speedController?.isSwitchable == true)
            // A null speed, or any rate not listed here, shows the 1x icon.
            iconRes = when (speedController?.playSpeed) {
                PlaySpeed.RATE_1_2 -> R.drawable.ic_osvp_playspeed_1_2x
                PlaySpeed.RATE_1_4 -> R.drawable.ic_osvp_playspeed_1_4x
                PlaySpeed.RATE_1_8 -> R.drawable.ic_osvp_playspeed_1_8x
                PlaySpeed.RATE_2 -> R.drawable.ic_osvp_playspeed_2x
                PlaySpeed.RATE_4 -> R.drawable.ic_osvp_playspeed_4x
                PlaySpeed.RATE_8 -> R.drawable.ic_osvp_playspeed_8x
                else -> R.drawable.ic_osvp_playspeed_1x
            }

            speedEnabled = enabled
            visible = true
        } else {
            speedEnabled = false
            visible = false
        }
    }

    override fun getPort(): Int = 120052

    override fun getFeatureId(): Int = 120019

    override fun getPriority(): Int = 0

    override fun isVisible(): Boolean = visible

    override fun getSpeedKey(): String = speedKey

    override fun getIconRes(): Int = iconRes

    override fun getNameRes(): Int = textRes

    override fun onAttach() {
        super.onAttach()
        // When the component is not a PlayPageController, attaching starts nothing.
        val controller = playComponent as? PlayPageController
        controller?.startPlay(playComponent.currentSource)
    }

    override fun onError(component: Int, value: String?) = AppUtils.onError(this, component, value)

    override fun onLiveChanged() = AppUtils.onLiveChanged(this)

    override fun onProgressChanged(width: Int, height: Int) = AppUtils.onProgressChanged(this, width, height)

    override fun onAudioChanged(value: Boolean) = AppUtils.onAudioChanged(this, value)

    override fun onPlayModeChanged(value: Int) = AppUtils.onPlayModeChanged(this, value)

    /**
     * Unlike most callbacks here, this one refreshes the speed button instead of going to
     * AppUtils.
     */
    override fun onPlayStateChanged(state: Int) = refreshSpeedOnMain()

    override fun onHide() = AppUtils.onHide(this)

    override fun onPause() = AppUtils.onPause(this)

    override fun onStop() = AppUtils.onStop(this)

    override fun onResume() = AppUtils.onResume(this)

    override fun onStart() = AppUtils.onStart(this)

    override fun isSpeedEnabled(): Boolean = speedEnabled

    /**
     * Overrides the visibility from updateSpeed until updateSpeed runs again.
     */
    override fun setVisible(value: Boolean) { visible = value }

    override fun setSpeedEnabled(value: Boolean) { speedEnabled = value }

    override fun clearState() = AppUtils.clearState(this)

    override fun onRefresh() = AppUtils.onRefresh(this)

    private fun refreshSpeedOnMain() {
        // A refresh is posted to the main looper for calls from another thread, including
        // threads with no looper; a call already on the main thread refreshes directly.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { refreshSpeed() }
        } else {
            refreshSpeed()
        }
    }

    override fun onPlayStart() = AppUtils.onPlayStart(this)

    /**
     * A chosen speed goes through the same main-thread refresh as a play-state change.
     */
    override fun onSpeedSelected(speed: PlaySpeed) = refreshSpeedOnMain()

    override fun isSpeedLocked(): Boolean = speedLocked

    override fun setSpeedLocked(value: Boolean) { speedLocked = value }
}

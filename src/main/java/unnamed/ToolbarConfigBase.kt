/*
 * Base for play toolbar buttons; it decides each button's slot and whether the button shows on the
 * bar or in the More list. A button's slot number comes from PlayToolbarSettings, keyed by
 * getFunctionKey() and stored separately for live and playback. When nothing is stored, it falls
 * back to the default order in the companion maps. isEnabled compares the slot with the mode's
 * maximum count, and isShowInMore picks the visible buttons that miss that cut.
 */
package unnamed

import com.hikvision.hikconnect.playui.base.PlayMode

abstract class ToolbarConfigBase(private val component: PlayComponent) : BasePlayControl(component), DeviceConfig {
    companion object {
        /**
         * Default live order, starting at 1. A key can appear in both maps with different slots;
         * main_playback_quality is 13 here and 5 in playback.
         */
        private val liveFunctionIds: Map<String, Int> = mapOf(
                "main_live_capture" to 1,
                "main_live_record" to 2,
                "main_live_intercom" to 3,
                "main_live_ptz" to 4,
                "main_live_zoom" to 5,
                "main_alarm_siren" to 6,
                "main_alarm_lamp" to 7,
                "main_alarm_output_new" to 8,
                "main_live_alarm" to 9,
                "main_live_supplement_light_v2" to 10,
                "main_audio_alarm" to 11,
                "main_white_light" to 12,
                "main_playback_quality" to 13,
                "main_live_wiper" to 14,
                "main_light" to 15,
                "main_live_active_defence" to 16,
                "main_live_fish_eye" to 17,
                "main_live_mirror" to 18,
                "main_noise_cancel" to 19,
                "main_live_supplement_light" to 20,
                "main_live_eliminate_warn" to 21,
                "main_live_door_lock_1" to 22,
                "main_live_door_lock_2" to 23
        )


        private val playbackFunctionIds: Map<String, Int> = mapOf(
                "main_playback_capture" to 1,
                "main_playback_record" to 2,
                "main_playback_speed" to 3,
                "main_playback_download" to 4,
                "main_playback_quality" to 5,
                "main_playback_noise" to 6
        )
    }

    // region Base
    override fun getSavedValue(): Int {
        // Tries the saved value first, then the default, then 0; in live mode with nothing saved,
        // main_live_ptz gives 4. Storage follows component.getPlayMode(), while isEnabled switches
        // on getCurrentPlayMode().
        return if (component.getPlayMode()?.isLivePlay() == true) {
            PlayToolbarSettings.LIVE_ORDER.getInt(getFunctionKey()) ?: liveFunctionIds[getFunctionKey()] ?: 0
        } else {
            PlayToolbarSettings.PLAYBACK_ORDER.getInt(getFunctionKey()) ?: playbackFunctionIds[getFunctionKey()] ?: 0
        }
    }

    override fun setSavedValue(value: Int) {
        if (component.getPlayMode()?.isLivePlay() == true) {
            PlayToolbarSettings.LIVE_ORDER.putInt(getFunctionKey(), value)
        } else {
            PlayToolbarSettings.PLAYBACK_ORDER.putInt(getFunctionKey(), value)
        }
    }

    override fun isEnabled(): Boolean {
        // A slot of 0 or below never shows. If LIVE_MAX_COUNT is 5 in LIVE_PLAY_MAIN, slot 5 is
        // enabled and slot 6 is not. The max count must be set, since get()!! throws on null.
        // Every other mode disables.
        if (getSavedValue() <= 0) {
            return false
        }
        when (getCurrentPlayMode()) {
            PlayMode.LIVE_PLAY_MAIN -> if (getSavedValue() > PlayToolbarSettings.LIVE_MAX_COUNT.get()!! ||
                    !isVisible()
            ) {
                return false
            }
            PlayMode.PLAY_BACK_MAIN -> if (getSavedValue() > PlayToolbarSettings.PLAYBACK_MAX_COUNT.get()!! ||
                    !isVisible()
            ) {
                return false
            }
            else -> return false
        }
        return true
    }

    override fun isShowInMore(): Boolean {
        // True for visible buttons pushed off the bar in a main live or playback mode, such as
        // slot 6 when the max is 5.
        return isVisible() &&
                !isEnabled() &&
                (getCurrentPlayMode()
                        === PlayMode.PLAY_BACK_MAIN
                        || getCurrentPlayMode()
                        === PlayMode.LIVE_PLAY_MAIN)
    }

    /**
     * Always reports support, after passing this to AppUtils.handle.
     */
    override fun isSupported(): Boolean {
        AppUtils.handle(this)
        return true
    }

    // The bar reads the icon and state under the names that the buttons write.
    override fun getIcon(): Int = getIconResId()

    override fun getIconResId(): Int = getIconRes()

    override fun getIconRes(): Int = getIconId()

    /**
     * Selection reduces to isZoomActive() through isChecked().
     */
    override fun isSelected(): Boolean = isChecked()

    override fun isChecked(): Boolean = isZoomActive()

    /** The button can act while its component has a controller on the selected window. */
    override fun isActionEnabled(): Boolean = isCaptureZoomEnabled() && isSpeedEnabled()

    // endregion
}

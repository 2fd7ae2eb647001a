/*
 * Ties live-play sound to a stored preference, with an unset value counting as on, and passes each
 * switch to the play processor.
 */
package unnamed

import com.hikvision.hikconnect.playui.common.source.LivePlaySource

open class LivePlaySoundController(
    playSource: LivePlaySource,
    playView: PlayView2
) : LivePlayPresenter(playSource, playView) {

    override fun isSoundOn(): Boolean {
        return AppPreferences.playSoundOpen.get() != false
    }

    override fun setSoundOn(on: Boolean) {
        livePlayProcessor?.switchSound(on)
        val current = AppPreferences.playSoundOpen.get() != false
        if (on != current) {
            AppPreferences.playSoundOpen.set(!current)
        }
    }
}

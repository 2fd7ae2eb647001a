package unnamed

import com.hikvision.hikconnect.play.mainplay.MainPlayFragment
import com.hikvision.hikconnect.playui.common.PlaybackMode

/**
 * The playback mode (cloud or storage card) changed: every playback source of the page takes the
 * new mode, and while the page plays back its windows start again from that store.
 */
class RecoveryPlayCallback(private val fragment: MainPlayFragment) : (PlaybackMode) -> Unit {

    override fun invoke(playbackMode: PlaybackMode) {
        var changed = false
        for (source in fragment.playbackSources) {
            if (source.playbackMode != playbackMode) {
                source.playbackMode = playbackMode
                source.remoteFileSearch?.searching = false
                changed = true
            }
        }
        if (changed && fragment.isAdded && fragment.currentPlayMode?.isPlayback() == true) {
            fragment.stopAllPlayers()
            fragment.startVisiblePlayers()
        }
    }
}

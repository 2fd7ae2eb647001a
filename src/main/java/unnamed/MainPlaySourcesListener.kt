package unnamed

import com.hikvision.hikconnect.play.mainplay.MainPlayFragment
import com.hikvision.hikconnect.playui.common.source.LivePlaySource
import com.hikvision.hikconnect.playui.common.source.PlaySource

/**
 * The windows' sources changed: the page keeps the live ones for the next start, and the windows
 * that got a new camera start playing once they are laid out.
 */
class MainPlaySourcesListener(private val fragment: MainPlayFragment) : (List<PlaySource?>, List<PlaySource?>) -> Unit {

    override fun invoke(old: List<PlaySource?>, new: List<PlaySource?>) {
        fragment.updateLivePlaySourceList(new.filterIsInstance<LivePlaySource>())
        fragment.mainHandler.postDelayed({ fragment.startVisiblePlayers() }, 100L)
    }
}

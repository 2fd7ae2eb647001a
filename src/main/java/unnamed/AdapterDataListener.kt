package unnamed

import com.hikvision.hikconnect.liveplay.mainlive.page.MainLivePlayFragment
import com.hikvision.hikconnect.playui.common.source.PlaySource

/** The older live page's windows got other sources: the stopped windows of the page start once laid out. */
class AdapterDataListener(private val fragment: MainLivePlayFragment) : (List<PlaySource?>, List<PlaySource?>) -> Unit {

    override fun invoke(old: List<PlaySource?>, new: List<PlaySource?>) {
        fragment.mainHandler.postDelayed({ fragment.applyPlayViewSettings() }, 100L)
    }
}

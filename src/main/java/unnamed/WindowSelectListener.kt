package unnamed

import com.hikvision.hikconnect.liveplay.mainlive.page.MainLivePlayFragment
import com.hikvision.hikconnect.playui.common.source.PlaySource

/** Another window of the older live page was selected: its operation bar follows the new selection. */
class WindowSelectListener(private val fragment: MainLivePlayFragment) : (PlaySource?, PlaySource?) -> Unit {

    override fun invoke(old: PlaySource?, new: PlaySource?) {
        fragment.refreshOperationBar()
    }
}

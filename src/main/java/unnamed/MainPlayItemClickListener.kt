package unnamed

import com.hikvision.hikconnect.play.mainplay.MainPlayFragment
import com.hikvision.hikconnect.playui.common.source.PlaySource

/**
 * A tap on an empty window opens the camera list to fill the windows from that one on; a tap on a
 * window with a camera only selects it (the adapter does that).
 */
class MainPlayItemClickListener(private val fragment: MainPlayFragment) : (PlaySource?, Int) -> Unit {

    override fun invoke(playSource: PlaySource?, position: Int) {
        if (playSource == null) {
            fragment.showCameraList(false, true, position)
        }
    }
}

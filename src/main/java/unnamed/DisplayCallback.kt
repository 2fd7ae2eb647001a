package unnamed

import com.hikvision.hikconnect.msg.utils.video.PirPlaybackFragment
import org.MediaPlayer.PlayM4.Player

/** The clip dialog's display callback: the first frame shown is kept as the clip's thumbnail. */
class DisplayCallback(private val fragment: PirPlaybackFragment) : Player.PlayerDisplayCB {
    private var saved = false

    override fun onDisplay(port: Int, data: ByteArray?, size: Int, width: Int, height: Int, frameType: Int, timeStamp: Int, reserved: Int) {
        if (saved) return
        saved = true
        fragment.saveSnapshot(fragment.thumbnailPath, port)
    }
}

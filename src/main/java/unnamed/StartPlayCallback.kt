package unnamed

import com.hikvision.hikconnect.play.mainplay.MainPlayFragment

/**
 * Follows one start of a window's player: once the picture comes, the page records the camera as
 * played. It leaves the player's callbacks after the start ends either way.
 */
class StartPlayCallback(
    private val playController: PlayController,
    private val fragment: MainPlayFragment
) : ButtonBarHost {

    override fun onPlaySuccess() {
        fragment.recordPlayedCamera(playController)
        detach()
    }

    override fun onPlayFailure(errorCode: Int) {
        detach()
    }

    /** Removed later on the main thread: the player is going through its callbacks now. */
    private fun detach() {
        fragment.mainHandler.post { playController.removeCallback(this) }
    }
}

package unnamed

import com.hikvision.hikconnect.playui.base.page.PlayFragment

/**
 * The ring page's call as its buttons see it: whether talk runs on the live window, starting talk,
 * the page that shows the waiting dialog, and the live window's player.
 */
interface RingCallingComponent {
    val isTalking: Boolean
    val hostView: PlayFragment
    val livePlayController: LivePlayPresenter?

    fun startVoiceTalk()
}

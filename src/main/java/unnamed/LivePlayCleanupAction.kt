package unnamed

import com.hikvision.hikconnect.liveplay.base.page.LivePlayFragment

/**
 * Releases the fragment's components and clears the play view's layout listener.
 */
class LivePlayCleanupAction(private val livePlayFragment: LivePlayFragment) : () -> Unit {

    /**
     * When componentManager is null, only the layout listener is cleared.
     */
    override fun invoke() {
        livePlayFragment.componentManager?.release()

        livePlayFragment.playView.setOnLayoutListener(null)
    }
}

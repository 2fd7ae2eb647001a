/*
 * Reacts to scroll-position changes in the main play layout. The orientation change and the
 * live-play source update happen at once, using the adapter's current items. Restarting the
 * visible players is posted 100 ms later on the fragment's main handler, so it runs after those
 * updates.
 */
package unnamed

import com.hikvision.hikconnect.play.mainplay.MainLiveAndPlaybackComponentManager
import com.hikvision.hikconnect.play.mainplay.MainPlayFragment
import com.hikvision.hikconnect.playui.base.page.ScrollPlayLayout

internal class ScrollPlayListener(private val fragment: MainPlayFragment,
                                  private val manager: MainLiveAndPlaybackComponentManager)
    : ScrollPlayLayout.OnScrollListener {

    override fun onScrollChanged(position: Int) {
        MainPlayFragment.getMainHandler(fragment).postDelayed({
            resetFragmentState(fragment)
        }, 100L)

        manager.dispatchOrientationChange(position)
        MainPlayFragment.updateLivePlaySources(
            fragment,
            fragment.getPlayAdapter().items
        )
    }

    companion object {
        private fun resetFragmentState(fragment: MainPlayFragment) {
            fragment.startVisiblePlayers(false)
        }
    }

}

package unnamed

import com.hikvision.hikconnect.playback.timebar.page.TimeBarPlaybackFragment
import com.hikvision.hikconnect.playui.base.page.ScrollPlayLayout

/**
 * The time-bar page's windows came to rest on another page: its first window is selected and the
 * windows of the page that are stopped play.
 */
class TimeBarScrollListener(private val fragment: TimeBarPlaybackFragment) : ScrollPlayLayout.OnScrollListener {

    override fun onPageChanged(pageIndex: Int) {
        val first = pageIndex * (fragment.getPlayLayout()?.windowCount ?: 1)
        if (first < fragment.playAdapter.playSources.size && fragment.playAdapter.playSources[first] != null) {
            fragment.playAdapter.setSelectedIndex(first)
        }
        fragment.refreshPlayViews()
    }
}

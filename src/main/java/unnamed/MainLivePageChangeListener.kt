package unnamed

import com.hikvision.hikconnect.liveplay.mainlive.page.MainLivePlayFragment
import com.hikvision.hikconnect.playui.base.page.ScrollPlayLayout
import com.hikvision.hikconnect.playui.base.playview.PlayView

/**
 * The older live page came to rest on another page of windows: the windows left behind stop, the
 * first camera of the new page is selected, and the new page's windows start.
 */
class MainLivePageChangeListener(private val fragment: MainLivePlayFragment) : ScrollPlayLayout.OnPageChangeListener {

    override fun onPageChanged(pageIndex: Int) {
        val playLayout = fragment.getPlayLayout() ?: return
        val adapter = fragment.playAdapter
        val first = pageIndex * playLayout.windowCount
        for (i in 0 until playLayout.childCount) {
            val child = playLayout.getChildAt(i)
            val position = playLayout.getChildLayoutPosition(child)
            if (position < first || position >= first + playLayout.windowCount) {
                (child as? PlayView)?.playController?.stopPlay()
            }
        }
        if (adapter.playSources.getOrNull(first) != null) {
            adapter.setSelectedIndex(first)
        }
        fragment.applyPlayViewSettings()
    }
}

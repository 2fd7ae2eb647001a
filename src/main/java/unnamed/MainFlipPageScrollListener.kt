package unnamed

import com.hikvision.hikconnect.play.mainplay.MainPlayFragment
import com.hikvision.hikconnect.playui.base.page.ComponentManager
import com.hikvision.hikconnect.playui.base.page.ScrollPlayLayout

/**
 * Another page of windows came to rest: the players left on the old page stop, those of the new
 * page start, and its first camera becomes the components' source.
 */
class MainFlipPageScrollListener(
    private val fragment: MainPlayFragment,
    private val componentManager: ComponentManager
) : ScrollPlayLayout.OnPageChangeListener {

    override fun onPageChanged(pageIndex: Int) {
        val playLayout = fragment.getPlayLayout() ?: return
        val adapter = fragment.playAdapter
        val first = pageIndex * playLayout.windowCount
        val last = first + playLayout.windowCount
        for (i in 0 until playLayout.childCount) {
            val child = playLayout.getChildAt(i)
            val position = playLayout.getChildLayoutPosition(child)
            if (position < first || position >= last) {
                (child as? com.hikvision.hikconnect.playui.base.playview.PlayView)?.playController?.stopPlay()
            }
        }
        if (first < adapter.playSources.size && adapter.playSources[first] != null) {
            adapter.setSelectedIndex(first)
            componentManager.setPlaySource(adapter.selectedPlaySource)
        }
        fragment.startVisiblePlayers()
        fragment.scheduleOverlayHide()
    }
}

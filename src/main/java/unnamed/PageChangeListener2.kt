package unnamed

import com.hikvision.hikconnect.playback.linkagemessage.page.LinkageMessagePlaybackFragment
import com.hikvision.hikconnect.playui.base.page.ScrollPlayLayout
import com.hikvision.hikconnect.playui.base.playview.PlayView

/**
 * When another linked alarm comes to the middle of the linkage playback page, the windows of the
 * other alarms stop playing.
 */
class PageChangeListener2(private val fragment: LinkageMessagePlaybackFragment) : ScrollPlayLayout.OnPageChangeListener {

    override fun onPageChanged(pageIndex: Int) {
        val layout = fragment.getPlayLayout() ?: return
        val selected = fragment.playAdapter.sourceList.getOrNull(pageIndex)
        for (i in 0 until layout.childCount) {
            val child = layout.getChildAt(i)
            if (child is PlayView && child.playSource != selected) {
                child.playController?.stopPlay()
            }
        }
    }
}

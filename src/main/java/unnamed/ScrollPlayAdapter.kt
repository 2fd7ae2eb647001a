/*
 * Keeps track of the selected play window while the user pages through a ScrollPlayLayout.
 * Attaching to that layout stores it and registers the page listener, and detaching clears both.
 * setPlaySources selects the first window of the current page when nothing is selected, and each
 * page change moves the selection to the first non-null source on the new page, or clears it.
 */
package unnamed

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.playui.base.page.ScrollPlayLayout
import com.hikvision.hikconnect.playui.common.source.PlaySource

/**
 * 翻页或者滑动播放的Adapter
 */
abstract class ScrollPlayAdapter(context: Context) : PlaySourceAdapter(context) {
    @JvmField
    val scrollListener: ScrollPlayLayout.OnPageChangeListener = ScrollPageListener()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Any other RecyclerView is ignored, so layout stays null and page changes are never
        // heard.
        if (recyclerView is ScrollPlayLayout) {
            layout = recyclerView
            recyclerView.addOnPageChangeListener(scrollListener)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        if (recyclerView is ScrollPlayLayout) {
            layout = null
            (recyclerView as ScrollPlayLayout).removeOnPageChangeListener(scrollListener)
        }
    }

    override fun setPlaySources(list: List<PlaySource?>?) {
        super.setPlaySources(list)
        // 默认选中当前页第一个播放窗口
        if (selectedIndex != -1 || playSources.isEmpty()) {
            return
        }
        var windowIndex = 0
        if (layout != null) {
            // The first window of the current page: page 2 with 4 windows gives index 8.
            windowIndex = (layout as ScrollPlayLayout).pageIndex * layout!!.windowCount
        }
        // If index 8 is past a 6-item list, the selection stays at -1.
        if (windowIndex >= playSources.size) {
            return
        }
        selectedIndex = windowIndex
        selectedPlaySource = playSources[selectedIndex]
    }

    /**
     * 分页监听器
     */
    private inner class ScrollPageListener : ScrollPlayLayout.OnPageChangeListener {
        /**
         * Uses layout!!, so it relies on being registered only while layout is set.
         */
        override fun onPageChanged(pageIndex: Int) {
            // 当前选中播放窗口在目标分页内,跳过默认选中
            if (selectedIndex >= layout!!.windowCount * pageIndex
                && selectedIndex < layout!!.windowCount * (pageIndex + 1)) {
                return
            }
            // 从目标分页中查询可播放源指定播放窗口
            var windowIndex = layout!!.windowCount * pageIndex
            val until = (layout!!.windowCount * (pageIndex + 1))
            if (windowIndex < until) {
                do {
                    // Indexes past the end of the list count as empty windows, so a short last
                    // page does not throw.
                    val playSource = if (windowIndex < playSources.size) {
                        playSources[windowIndex]
                    } else null
                    if (playSource != null) {
                        selectedPlaySource = playSource
                        selectedIndex = windowIndex
                        return
                    }
                    windowIndex++
                } while (windowIndex < until)
            }
            // 目标分页无可播设备,取消选中
            selectedPlaySource = null
            selectedIndex = -1
        }
    }
}

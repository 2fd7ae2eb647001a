package unnamed

import com.hikvision.hikconnect.attendance.liveplay.entrance.page.EntLivePlayFragment
import com.hikvision.hikconnect.playui.base.page.ScrollPlayLayout

/** The entrance live view's windows paged: the window of the page shown becomes the selected one. */
class EntScrollCallback(private val fragment: EntLivePlayFragment) : ScrollPlayLayout.Listener {

    override fun onPageScrolled() {
        val layout = fragment.getPlayLayout() ?: return
        fragment.playAdapter.setSelectedIndex(layout.pageIndex * layout.windowCount)
    }

    override fun onLayoutChanged(currentColumnCount: Int, currentRowCount: Int) {
    }
}

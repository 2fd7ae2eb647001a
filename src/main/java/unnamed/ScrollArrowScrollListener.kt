package unnamed

import android.view.View
import android.widget.ImageView
import com.hikvision.hikconnect.library.view.extlayout.ExtHorizontalScrollView

/** Shows the arrow while the buttons of the scroll view reach past its right edge. */
class ScrollArrowScrollListener(
    private val arrow: ImageView,
    private val scrollView: ExtHorizontalScrollView
) : ExtHorizontalScrollView.ScrollListener {
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        val content = scrollView.getChildAt(0) ?: return
        arrow.visibility = if (l + scrollView.width < content.width) View.VISIBLE else View.GONE
    }
}

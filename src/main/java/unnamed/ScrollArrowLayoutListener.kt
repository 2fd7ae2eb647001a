package unnamed

import android.view.View
import android.widget.ImageView
import com.hikvision.hikconnect.library.view.extlayout.ExtHorizontalScrollView

/** After each layout, shows the arrow only when the buttons don't fit the scroll view. */
class ScrollArrowLayoutListener(
    private val arrow: ImageView,
    private val scrollView: ExtHorizontalScrollView
) : LayoutListener {
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val content = scrollView.getChildAt(0) ?: return
        arrow.visibility =
            if (scrollView.scrollX + scrollView.width < content.width) View.VISIBLE else View.GONE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    }
}

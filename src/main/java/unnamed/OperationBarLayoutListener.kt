package unnamed

import android.view.View
import android.widget.ImageView
import com.hikvision.hikconnect.library.view.extlayout.ExtHorizontalScrollView
import com.hikvision.hikconnect.liveplay.mainlive.page.MainLivePlayFragment

/** The older live page's operation bar was laid out: its arrow shows while more buttons lie to the right. */
class OperationBarLayoutListener(private val fragment: MainLivePlayFragment) : LayoutListener {

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val bar = fragment.view?.findViewById<ExtHorizontalScrollView>(R.id.operation_bar_layout) ?: return
        fragment.view?.findViewById<ImageView>(R.id.operation_bar_arrow)?.visibility =
            if (bar.visibility == View.VISIBLE && bar.canScrollHorizontally(1)) View.VISIBLE else View.GONE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    }
}

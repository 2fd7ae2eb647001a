package unnamed

import com.hikvision.hikconnect.library.view.loopview.LoopView

/** Tells the wheel's listener the item it stands on (posted by LoopViewHandler 200 ms after it stops). */
class LoopViewScrollTask(private val loopView: LoopView) : Runnable {
    override fun run() {
        loopView.itemSelectedListener?.onItemSelected(loopView, loopView.value)
    }
}

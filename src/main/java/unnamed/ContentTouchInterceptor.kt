package unnamed

import android.view.MotionEvent
import com.hikvision.hikconnect.liveplay.mainlive.page.MainLivePlayFragment

/**
 * A touch on the older live page's windows, or on its operation bar: each new touch shows the bar
 * again and restarts its hiding countdown; the touch itself goes on as usual.
 */
class ContentTouchInterceptor(private val fragment: MainLivePlayFragment) : TouchInterceptor {

    override fun consumeTouch(ev: MotionEvent, baseline: () -> Boolean): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            fragment.refreshOperationBar()
        }
        return baseline()
    }
}

typealias OperationBarTouchInterceptor = ContentTouchInterceptor

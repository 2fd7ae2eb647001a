package unnamed

import android.view.MotionEvent
import com.hikvision.hikconnect.play.mainplay.MainPlayFragment

/**
 * Touches on the page's content: each new touch shows the overlay again and restarts its hiding
 * countdown; the touch itself goes on as usual.
 */
class FlipHideEventInterceptor(private val fragment: MainPlayFragment) : TouchInterceptor {

    override fun consumeTouch(ev: MotionEvent, baseline: () -> Boolean): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            fragment.scheduleOverlayHide()
        }
        return baseline()
    }

    override fun handleTouchUp(ev: MotionEvent, baseline: () -> Boolean): Boolean = baseline()

    override fun dispatchTouch(ev: MotionEvent, superDispatch: () -> Boolean): Boolean = superDispatch()
}

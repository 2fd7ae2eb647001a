package unnamed

import android.view.MotionEvent
import com.hikvision.hikconnect.play.mainplay.MainPlayFragment

/**
 * Touches on the play windows: a touch that ends brings the overlay back and restarts its hiding
 * countdown, while the windows handle the touch as usual.
 */
class FlipOverlayEventInterceptor(private val fragment: MainPlayFragment) : TouchInterceptor {

    override fun consumeTouch(ev: MotionEvent, baseline: () -> Boolean): Boolean {
        val handled = baseline()
        if (ev.actionMasked == MotionEvent.ACTION_UP) {
            fragment.scheduleOverlayHide()
        }
        return handled
    }

    override fun handleTouchUp(ev: MotionEvent, baseline: () -> Boolean): Boolean = baseline()

    override fun dispatchTouch(ev: MotionEvent, superDispatch: () -> Boolean): Boolean = superDispatch()
}

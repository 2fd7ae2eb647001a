package unnamed

import android.view.MotionEvent
import com.hikvision.hikconnect.playui.base.page.PlayFragment

/**
 * While the camera list is open it keeps every touch on its area, so nothing reaches the play
 * windows under it.
 */
class CameraListEventInterceptor(private val fragment: PlayFragment) : TouchInterceptor {

    override fun consumeTouch(ev: MotionEvent, baseline: () -> Boolean): Boolean {
        baseline()
        return fragment.childFragment != null
    }

    override fun handleTouchUp(ev: MotionEvent, baseline: () -> Boolean): Boolean = baseline()

    override fun dispatchTouch(ev: MotionEvent, superDispatch: () -> Boolean): Boolean {
        superDispatch()
        return fragment.childFragment != null
    }
}

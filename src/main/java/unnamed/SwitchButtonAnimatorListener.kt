/*
 * Settles a HikSwitchButton's status when its animation ends or is cancelled. Status 4 becomes 2
 * and status 3 becomes 1, each followed by a redraw, while other statuses are left unchanged. End
 * and cancel share the same mapping, so an interrupted animation moves the status the same way.
 */
package unnamed

import android.animation.Animator
import com.hikvision.hikconnect.add.commons.widget.HikSwitchButton

class SwitchButtonAnimatorListener constructor(private val switchButton: HikSwitchButton) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) {
        if (this.switchButton.status == 4) {
            this.switchButton.status = 2
            this.switchButton.invalidate()
        } else if (this.switchButton.status == 3) {
            this.switchButton.status = 1
            this.switchButton.invalidate()
        }
    }

    override fun onAnimationCancel(animator: Animator) {
        if (this.switchButton.status == 4) {
            this.switchButton.status = 2
            this.switchButton.invalidate()
        } else if (this.switchButton.status == 3) {
            this.switchButton.status = 1
            this.switchButton.invalidate()
        }
    }

    override fun onAnimationRepeat(animator: Animator) {}
}

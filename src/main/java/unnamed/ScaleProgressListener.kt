/*
 * Turns each position reported by a BubbleScaleProgress into the dialog's current sensitivity and
 * redraws its level, logging a button event on every change.
 */
package unnamed

import android.util.Log
import com.hikvision.hikconnect.devicesetting.widget.BubbleScaleProgress
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.ys.yslog.YsLog

class ScaleProgressListener(owner: SensitivityModifyDialog) : BubbleScaleProgress.CurrentNumListener {
    private lateinit var owner: SensitivityModifyDialog
    override fun onCurrentNumChanged(currentNum: Int) {
        Log.d("devuser", "onGetCurrentNum: $currentNum")
        YsLog.log(AppBtnEvent(140006))
        // Once sensitivityChanged is set, the scale is read inverted: maxLevel 100 and position 30
        // give 70.
        if (owner.sensitivityChanged) {
            owner.currentSensitivity = owner.maxLevel - currentNum
            owner.updateLevel(owner.currentSensitivity)
        } else {
            // Otherwise positions above 95 snap to 100, so 96 through 99 are shown as 100.
            if (currentNum > 95) {
                owner.currentSensitivity = 100
                owner.updateLevel(100)
            } else {
                owner.currentSensitivity = currentNum
                owner.updateLevel(currentNum)
            }
        }
    }

    init {
        this.owner = owner
    }
}

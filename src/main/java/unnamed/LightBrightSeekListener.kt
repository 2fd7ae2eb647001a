/*
 * Keeps a percent bubble in step with the brightness seek bar and sends the chosen brightness when
 * the user lets go. While dragging, the bubble text shows progress as a percent of the bar's max
 * and is centred over the thumb's x position. On release, the bar's progress is passed to the
 * activity's brightness setter.
 */
package unnamed

import android.widget.SeekBar
import android.widget.TextView
import com.hikvision.hikconnect.devicesetting.light.LightBrightSettingActivity
import com.hikvision.hikconnect.devicesetting.widget.PercentSeekBar

/**
 * 百分比 seekBar 移动监听
 *
 */
class LightBrightSeekListener(activity: LightBrightSettingActivity): PercentSeekBar.OnPercentChangeListener {

    private val mActivity = activity

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, positionX: Float) {
        // Progress below 1 is pushed back to 1, and the bubble is not updated for that value.
        if (progress < 1) {
            mActivity.findViewById<PercentSeekBar>(R.id.seek_bar).setProgress(1)
        } else {
            // Integer math: progress 37 on max 50 gives 3700 / 50 = 74%.
            mActivity.findViewById<TextView>(R.id.tv_percent).text = "" + (progress * 100) / seekBar!!.max + "%"
            val bubbleWidth: Int = mActivity.findViewById<TextView>(R.id.tv_percent).width
            // Before layout the bubble's width is 0, so the activity's default width is used.
            val width: Int = if (bubbleWidth === 0) mActivity.defaultPercentWidth else bubbleWidth
            // width / 2 is integer division: positionX 300 with width 81 gives 300 - 40 = 260.
            val bubbleFinalX = positionX - width / 2
            mActivity.findViewById<TextView>(R.id.tv_percent).x = bubbleFinalX
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        LightBrightSettingActivity.setBrightness(mActivity, mActivity.findViewById<PercentSeekBar>(R.id.seek_bar).progress)
    }
}

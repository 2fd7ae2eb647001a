/*
 * Binds the landscape alarm-light button. The base class refreshes its state for the position and
 * data. The button is then hidden when the activity has requested portrait orientation.
 */
package unnamed

import android.content.pm.ActivityInfo
import android.view.View
import android.widget.ImageButton

class RingAlarmLightButtonPresenter(component: RingAlarmLightComponent) : AlarmLightOperateButton(component) {

    override fun getLabelRes(currentPosition: Int): Int {
        // The label is always this id, whatever the position.
        return R.id.land_alarm_light_btn
    }

    override fun onBind(currentPosition: Int, itemView: View, data: DeviceCameraInfo?) {
        val buttonItemView: ImageButton = itemView as ImageButton
        super.refreshButton(currentPosition, buttonItemView, data)
        val activity = component.fragment.activity
        // A null activity or any orientation other than portrait leaves the visibility set by
        // refreshButton.
        if (activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            buttonItemView.visibility = View.GONE
        }
    }

}

package unnamed

import android.view.View
import android.widget.AdapterView

/** The detail gallery's page choice: the chosen page becomes the current alarm and is reported as seen. */
class ImageSelectListener(private val view: AlarmSettingView) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
        view.currentAlarm = view.alarmList.getOrNull(position) ?: return
        view.galleryIndicator.setPosition(position)
        view.notifyAlarmSelected()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}

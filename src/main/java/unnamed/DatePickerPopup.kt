package unnamed

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.PopupWindow
import java.util.Calendar
import java.util.Date

/**
 * The playback date picker of the channel picker: a popup of the given height sliding up from the
 * bottom of parentView (the activity's window when null), opened at date (today when null). Its
 * button hands the picked day to [dateSelectListener]; when the popup closes,
 * [timeSelectListener] restores the page that was dimmed behind it.
 */
class DatePickerPopup(activity: Activity, parentView: ViewGroup?, height: Int, date: Date?) {

    interface DateSelectListener {
        fun onDateSelected(popup: PopupWindow?, date: Date?)
    }

    interface TimeSelectListener {
        fun restoreWindowAlpha()
    }

    var dateSelectListener: DateSelectListener? = null
    var timeSelectListener: TimeSelectListener? = null

    val popupWindow: PopupWindow =
        PopupWindow(LinearLayout(activity), ViewGroup.LayoutParams.MATCH_PARENT, height, true)

    init {
        val calendar = Calendar.getInstance().apply { time = date ?: Date() }
        val picker = DatePicker(activity).apply {
            init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null)
        }
        (popupWindow.contentView as LinearLayout).apply {
            orientation = LinearLayout.VERTICAL
            addView(Button(activity).apply {
                setText(android.R.string.ok)
                setOnClickListener {
                    calendar.set(picker.year, picker.month, picker.dayOfMonth)
                    dateSelectListener?.onDateSelected(popupWindow, calendar.time)
                }
            })
            addView(picker)
        }
        popupWindow.setOnDismissListener { timeSelectListener?.restoreWindowAlpha() }
        popupWindow.showAtLocation(parentView ?: activity.window.decorView, Gravity.BOTTOM, 0, 0)
    }
}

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
 * A date picker that slides up from the bottom of parentView, opened at the given date. It shows
 * itself when created; its button hands the picked day to listener and closes it.
 */
class DatePickerDialog(activity: Activity, parentView: ViewGroup, height: Int, date: Date) :
    PopupWindow(LinearLayout(activity), ViewGroup.LayoutParams.MATCH_PARENT, height, true) {

    fun interface OnDateSelectedListener {
        fun onDateSelected(dialog: DatePickerDialog, date: Date)
    }

    var listener: OnDateSelectedListener? = null
    var onDismiss: (() -> Unit)? = null

    init {
        val calendar = Calendar.getInstance().apply { time = date }
        val picker = DatePicker(activity).apply {
            init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null)
        }
        (contentView as LinearLayout).apply {
            orientation = LinearLayout.VERTICAL
            addView(Button(activity).apply {
                setText(android.R.string.ok)
                setOnClickListener {
                    calendar.set(picker.year, picker.month, picker.dayOfMonth)
                    listener?.onDateSelected(this@DatePickerDialog, calendar.time)
                    dismiss()
                }
            })
            addView(picker)
        }
        setOnDismissListener { onDismiss?.invoke() }
        showAtLocation(parentView, Gravity.BOTTOM, 0, 0)
    }
}

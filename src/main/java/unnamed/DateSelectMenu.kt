/*
 * Keeps one Calendar, month, as the page on show and rebuilds the whole day grid from it, the
 * selected day and the marked days. show and changeMonth clear the marks and draw at once. The
 * marks arrive later through setEnabledDates, which draws again. show sets both the selection and
 * the page, and changeMonth pages on from there.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.text.format.DateFormat
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import java.util.Calendar
import java.util.Date

/**
 * The playback calendar: a popup with one month of days, from [earliestMillis] to today. The days
 * that [setEnabledDates] names (those with recordings) are marked; picking a day hands it to
 * [onDateSelected] and closes the popup. Paging to another month asks [onMonthChanged] (1-based
 * month) for that month's days.
 */
class DateSelectMenu(private val context: Context, private val earliestMillis: Long) {

    /**
     * The callback it is given should be fed the month's recorded dates. The menu drops them if
     * another month is on show by then.
     */
    var onMonthChanged: ((year: Int, month: Int, callback: (List<Date>) -> Unit) -> Unit)? = null

    var onDateSelected: ((Calendar) -> Unit)? = null

    /**
     * After show, this is always day 1 of the month on show, so the title and grid are drawn from
     * it.
     */
    private val month = Calendar.getInstance()
    private var selected: Calendar? = null
    /**
     * Day-of-month numbers, for example 3 and 17, of the shown month's days with recordings.
     */
    private var enabledDays: Set<Int> = emptySet()

    private val title = TextView(context).apply { gravity = Gravity.CENTER }
    private val days = GridLayout(context).apply { columnCount = 7 }

    val popupWindow: PopupWindow

    init {
        val previous = Button(context).apply { text = "<"; setOnClickListener { changeMonth(-1) } }
        val next = Button(context).apply { text = ">"; setOnClickListener { changeMonth(1) } }
        val header = LinearLayout(context).apply {
            addView(previous)
            addView(title, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(next)
        }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            addView(header)
            addView(days)
        }
        popupWindow = PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
    }

    /** Marks the days of the shown month that are in [dates]. */
    fun setEnabledDates(dates: List<Date>) {
        // Dates outside the shown month are dropped, and repeats of a day collapse in the set.
        enabledDays = dates.mapNotNull { date ->
            val day = Calendar.getInstance().also { it.time = date }
            if (day[Calendar.YEAR] == month[Calendar.YEAR] && day[Calendar.MONTH] == month[Calendar.MONTH]) {
                day[Calendar.DAY_OF_MONTH]
            } else null
        }.toSet()
        drawDays()
    }

    /** Opens the popup under [anchor] on the month of [current]. */
    fun show(anchor: View, current: Calendar) {
        // A copy, so the caller changing its Calendar afterwards does not move the highlighted
        // day.
        selected = current.clone() as Calendar
        month.timeInMillis = current.timeInMillis
        // Pinning the page to day 1 keeps paging exact. Without it, 31 January plus one month
        // becomes 28 February, and the next step lands on 28 March.
        month.set(Calendar.DAY_OF_MONTH, 1)
        // Marks from the last opening belong to another month until the query answers.
        enabledDays = emptySet()
        drawDays()
        popupWindow.showAsDropDown(anchor)
    }

    private fun changeMonth(step: Int) {
        // Calendar rolls the year over, so stepping back from January shows December of the year
        // before.
        month.add(Calendar.MONTH, step)
        enabledDays = emptySet()
        drawDays()
        // A copy of the month requested, checked when the answer comes. If the user pages again
        // before it arrives, the late answer is ignored instead of marking the wrong month.
        val shown = month.clone() as Calendar
        onMonthChanged?.invoke(shown[Calendar.YEAR], shown[Calendar.MONTH] + 1) { dates ->
            if (shown[Calendar.YEAR] == month[Calendar.YEAR] && shown[Calendar.MONTH] == month[Calendar.MONTH]) {
                setEnabledDates(dates)
            }
        }
    }

    private fun drawDays() {
        title.text = DateFormat.format("yyyy-MM", month)
        // The grid is rebuilt from scratch on every draw, so cells never carry state over.
        days.removeAllViews()
        val first = month.clone() as Calendar
        first.set(Calendar.DAY_OF_MONTH, 1)
        // Blank cells up to the weekday of the 1st, weeks starting on the locale's first day.
        val offset = (first[Calendar.DAY_OF_WEEK] - first.firstDayOfWeek + 7) % 7
        // For example, if the 1st is a Wednesday (4) and weeks start on Sunday (1), there are 3
        // blanks. With Monday (2) as the first day, there are 2.
        repeat(offset) { days.addView(TextView(context)) }
        // Today's last millisecond, so every moment of today counts as not after today.
        val today = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59); set(Calendar.SECOND, 59); set(Calendar.MILLISECOND, 999) }
        for (day in 1..first.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            val date = first.clone() as Calendar
            date.set(Calendar.DAY_OF_MONTH, day)
            val dayEnd = (date.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 1) }
            // A day is offered when the span from its time to one day later ends after
            // earliestMillis, and it does not start after today.
            val inRange = dayEnd.timeInMillis > earliestMillis && !date.after(today)
            val cell = TextView(context).apply {
                text = day.toString()
                gravity = Gravity.CENTER
                minWidth = 96
                minHeight = 96
                isEnabled = inRange
                // A day with recordings shows blue; the picked day white on blue; out of range grey.
                val isSelected = selected?.let {
                    it[Calendar.YEAR] == date[Calendar.YEAR] && it[Calendar.DAY_OF_YEAR] == date[Calendar.DAY_OF_YEAR]
                } == true
                tag = if (day in enabledDays) "record" else null
                // Order decides the colour. Out of range beats selected, and selected beats
                // recorded, so a picked day with recordings shows white on blue.
                when {
                    !inRange -> setTextColor(Color.LTGRAY)
                    isSelected -> {
                        setTextColor(Color.WHITE)
                        setBackgroundColor(Color.rgb(0x1E, 0x6F, 0xD9))
                    }
                    day in enabledDays -> setTextColor(Color.rgb(0x1E, 0x6F, 0xD9))
                    else -> setTextColor(Color.DKGRAY)
                }
                if (inRange) {
                    // Only days in range get a listener, so disabled days cannot be picked.
                    setOnClickListener {
                        popupWindow.dismiss()
                        // The popup is closed first. The listener gets this cell's own Calendar,
                        // not the shared month.
                        onDateSelected?.invoke(date)
                    }
                }
            }
            days.addView(cell)
        }
    }
}

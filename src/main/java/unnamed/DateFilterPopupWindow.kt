/*
 * Shows a focusable popup with a start-date row and an end-date row. Tapping a row opens a
 * DatePickerDialog seeded with that row's current date, or with today if none is set. A picked
 * date is accepted only if it keeps the start no later than the end; otherwise a toast is shown
 * and the old value stays. The two dates live in startDate and endDate, which showStartDate and
 * showEndDate also set and print as yyyy/MM/dd. The companion's onSearchClick hands both dates to
 * a search callback.
 */
package unnamed

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.hikvision.hikconnect.utils.Utils
import java.text.SimpleDateFormat
import java.util.Date

class DateFilterPopupWindow(
    private val activity: Activity,
    private val parentView: ViewGroup,
    width: Int,
    height: Int
) : PopupWindow(
    LayoutInflater.from(activity).inflate(R.layout.common_filter_date_layout, null),
    width, height, true
) {

    /**
     * A null value means not yet picked, and the range checks then compare against the current
     * time.
     */
    private var startDate: Date? = null
    private var endDate: Date? = null

    init {
        val startTimeLayout = contentView.findViewById<LinearLayout>(R.id.ly_start_time)
        val endTimeLayout = contentView.findViewById<LinearLayout>(R.id.ly_end_time)

        //开始时间
        startTimeLayout.setOnClickListener {
            // When no end date is set, the start is checked against now. Picking tomorrow as the
            // start is then refused, while yesterday is accepted.
            showDatePicker(startDate ?: Date()) { startDateWindow, date ->
                if (date.after(endDate ?: Date())) {
                    Utils.showToast(activity, R.string.axiom_LEDCFG_Tip)
                    return@showDatePicker
                }
                startDate = date
                showStartDate(date)
            }
        }
        //结束时间
        endTimeLayout.setOnClickListener {
            // When no start date is set, the end is checked against now, so an end date of
            // yesterday is refused.
            showDatePicker(endDate ?: Date()) { endDateWindow, date ->
                if (date.before(startDate ?: Date())) {
                    Utils.showToast(activity, R.string.axiom_LEDCFG_Tip)
                    return@showDatePicker
                }
                endDate = date
                showEndDate(date)
            }
        }
    }

    /**
     * 开始时间
     */
    fun showStartDate(date: Date) {
        startDate = date
        // A new formatter is built on each call, using the default locale and time zone.
        contentView.findViewById<TextView>(R.id.tv_start_time).text =
            SimpleDateFormat("yyyy/MM/dd").format(date)
    }

    /**
     * 结束时间
     */
    fun showEndDate(date: Date) {
        endDate = date
        contentView.findViewById<TextView>(R.id.tv_end_time).text =
            SimpleDateFormat("yyyy/MM/dd").format(date)
    }

    fun showDatePicker(date: Date, listener: DatePickerDialog.OnDateSelectedListener) {
        // Before the picker opens, the activity window is set to full opacity with the dim-behind
        // flag, and the picker's onDismiss applies the same settings again.
        val params = activity.window?.attributes
        params?.alpha = 1f
        activity.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        activity.window?.attributes = params
        // The picker is given the parent view and half of the display height in pixels.
        DatePickerDialog(
            activity, parentView,
            activity.resources.displayMetrics.heightPixels / 2, date
        ).apply {
            onDismiss = {
                val dismissParams = activity.window?.attributes
                dismissParams?.alpha = 1f
                activity.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                activity.window?.attributes = dismissParams
            }
            this.listener = listener
        }
    }

    companion object {
        // 点击查询
        @JvmStatic
        fun onSearchClick(
            searchCallback: (startDate: Date?, endDate: Date?) -> Unit,
            it: DateFilterPopupWindow,
            view: View
        ) {
            // Either bound may be null if the user never picked it.
            searchCallback(it.startDate, it.endDate)
        }
    }
}

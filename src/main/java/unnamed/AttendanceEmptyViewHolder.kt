package unnamed

import android.view.View
import android.widget.TextView

/**
 * Looks up tv_attendance_empty once so binding needn't search the view again.
 */
class AttendanceEmptyViewHolder(itemView: View) : BaseViewHolder5(itemView) {
    val emptyText = itemView.findViewById<View>(R.id.tv_attendance_empty) as TextView
}

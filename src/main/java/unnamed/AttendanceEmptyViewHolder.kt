/*
 * Row holder for an empty attendance list; it looks up the text view once, when created, so
 * binding code can set its message.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AttendanceEmptyViewHolder(itemView: View) : BaseViewHolder(itemView) {
    val emptyText = itemView.findViewById<View>(R.id.tv_attendance_empty) as TextView
}

/*
 * Holds the alarm row layout and its time text, looked up once from the item view.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

class AlarmItemViewHolder internal constructor(view: View) : BaseItemViewHolder(view) {
    val alarmItem = view.findViewById<LinearLayout>(R.id.alarm_item)
    val alarmTime= view.findViewById<TextView>(R.id.alarmTimeTv)
}

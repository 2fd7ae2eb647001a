/*
 * Holds the views of one subsystem row (name, status text, away and stay arm icons, alarm icon and
 * background). Each view is looked up by id once, when the holder is created, so binding code can
 * reuse them without further lookups.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SubsystemViewHolder(val view: View) : BaseViewHolder(view) {
    val subsystemName: TextView = view.findViewById(R.id.tv_subsystem_name)
    val statusText: TextView = view.findViewById(R.id.tv_status)
    val awayArmIcon: ImageView = view.findViewById(R.id.iv_away_arm)
    val stayArmIcon: ImageView = view.findViewById(R.id.iv_stay_arm)
    val alarmIcon: ImageView = view.findViewById(R.id.iv_alarm)
    val backgroundImage: ImageView = view.findViewById(R.id.iv_background)
}

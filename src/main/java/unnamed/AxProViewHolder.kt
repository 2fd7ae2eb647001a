package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The button row under an AX PRO panel's card: arm away, arm stay, disarm, clear alarm. */
class AxProViewHolder(view: View) : BaseViewHolder(view) {
    val contentLayout: View = view.findViewById(R.id.content_layout)
    val buttonLayout: ViewGroup = view.findViewById(R.id.button_layout)
    val awayArmButton: ImageView = view.findViewById(R.id.iv_away_arm)
    val stayArmButton: ImageView = view.findViewById(R.id.iv_stay_arm)
    val disarmButton: ImageView = view.findViewById(R.id.iv_disarm)
    val clearAlarmButton: ImageView = view.findViewById(R.id.iv_clear_alarm)
    val updateTimeView: TextView = view.findViewById(R.id.tv_update_time)
}

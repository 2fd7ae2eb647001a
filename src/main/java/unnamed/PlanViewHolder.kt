package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView

class PlanViewHolder(view: View) : BasePlanViewHolder(view) {
    val planTypeView: TextView
    val dateView: TextView
    val planTypeIcon: ImageView

    init {
        planTypeView = view.findViewById(R.id.tv_plan_type)
        dateView = view.findViewById(R.id.tv_date)
        planTypeIcon = view.findViewById(R.id.iv_plan_type_icon)
    }
}

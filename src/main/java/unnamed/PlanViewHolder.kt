/*
 * Holds a plan row's type label, date label and type icon, each found by id once when the holder
 * is built, so binding does not search the view again.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PlanViewHolder(view: View) : BaseViewHolder(view) {
    val planTypeView: TextView
    val dateView: TextView
    val planTypeIcon: ImageView

    init {
        planTypeView = view.findViewById(R.id.tv_plan_type)
        dateView = view.findViewById(R.id.tv_date)
        planTypeIcon = view.findViewById(R.id.iv_plan_type_icon)
    }
}

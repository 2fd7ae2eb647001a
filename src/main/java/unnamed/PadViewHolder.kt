package unnamed

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** A cell of the tablet home list (its holder managers: cameralist/home/pad/adapter/manager). */
open class PadViewHolder(view: View) : BaseViewHolder(view)

/** A section title of the tablet home list (adapter_title_item). */
class PadTitleViewHolder(view: View) : PadViewHolder(view) {
    val titleText: TextView = view.findViewById(R.id.title_tv)
    val divider: View = view.findViewById(R.id.indicator)
}

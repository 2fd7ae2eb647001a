package unnamed

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A section title of a device list, with its indicator.
 */
class TitleRecyclerViewHolder(view: View) : BaseViewHolder(view) {
    val titleText: TextView = view.findViewById(R.id.title_tv)
    val indicator: View = view.findViewById(R.id.indicator)
}

package unnamed

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A section title line of the home card list.
 */
class CardLineViewHolder(view: View) : BaseViewHolder(view) {
    val textView: TextView = view.findViewById(R.id.title_tv)
}

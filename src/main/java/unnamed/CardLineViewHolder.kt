package unnamed

import android.view.View
import android.widget.TextView

/**
 * A section title line of the home card list.
 */
class CardLineViewHolder(view: View) : BaseViewHolder(view) {
    val textView: TextView = view.findViewById(R.id.title_tv)
}

package unnamed

import android.view.View
import android.widget.TextView

/** The view of a plain section title row. */
class TitleViewHolder(view: View) {
    val titleView: TextView = view.findViewById(R.id.title_tv)
}

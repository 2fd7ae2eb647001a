package unnamed

import android.view.View
import android.widget.TextView

/** The views of a section title row that can fold its section. */
class TitleExpandViewHolder(view: View) {
    val titleText: TextView = view.findViewById(R.id.title_tv)
    val indicator: View = view.findViewById(R.id.indicator)
}

package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list row's holder over its view. */
open class ViewHolder2(view: View) : RecyclerView.ViewHolder(view)

package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The view holder of the home card list's items.
 */
open class BaseViewHolder3(view: View) : RecyclerView.ViewHolder(view)

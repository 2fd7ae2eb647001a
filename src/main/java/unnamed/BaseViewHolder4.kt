package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The view holder of the selectable items of the pickers.
 */
open class BaseViewHolder4(itemView: View) : RecyclerView.ViewHolder(itemView)

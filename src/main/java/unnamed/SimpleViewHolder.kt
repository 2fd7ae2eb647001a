/*
 * RecyclerView holder that only wraps a view, with no fields or binding.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SimpleViewHolder(view: View) : RecyclerView.ViewHolder(view)

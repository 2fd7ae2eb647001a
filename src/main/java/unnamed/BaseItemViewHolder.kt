/*
 * Abstract RecyclerView holder base that adds no members of its own.
 */
package unnamed

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
}

package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The older core's adapter of a live page's windows, on the live pages' pager adapter: an empty
 * slot (no channel) is view type 0, a channel's window type 1; each holder keeps its view.
 */
abstract class LivePlayAdapterBase(context: Context) : PlayViewPagerAdapter(context) {

    val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    /** The list that shows the windows, while one does. */
    val recyclerView: RecyclerView? get() = layout

    override fun getItemViewType(position: Int): Int = if (playSources.getOrNull(position) == null) 0 else 1

    abstract override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayWindowViewHolder

    open inner class PlayWindowViewHolder(view: View) : PlayViewHolder(view)
}

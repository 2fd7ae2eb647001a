/*
 * Shows each CharSequence in items as one inflated text_list_item row, in list order.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A list of lines of text, each with a mark beside it. */
open class TextListAdapter(val context: Context) : RecyclerView.Adapter<TextListAdapter.TextItemViewHolder>() {
    /**
     * getItemCount and binding read this list directly, so a change shows only after the adapter
     * is notified of it.
     */
    val items = ArrayList<CharSequence>()

    class TextItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.text_view)
        val extraView: View = view.findViewById(R.id.extra_view)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TextItemViewHolder(LayoutInflater.from(context).inflate(R.layout.text_list_item, parent, false))

    override fun onBindViewHolder(holder: TextItemViewHolder, position: Int) {
        // Only the text is bound here; extraView is looked up in the holder but keeps whatever the
        // layout gives it.
        holder.textView.text = items[position]
    }
}

/*
 * Shows a fixed list of strings in a RecyclerView, one row per entry. Each row inflates
 * list_textview_item, and its tv_permission_name view gets the string at that position.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

internal class ListTextAdapter(
    private val context: Context,
    private val data: List<String>
) :
    RecyclerView.Adapter<ListTextAdapter.ListTextViewHolder>() {

    /**
     * Created once from the context and reused for every row inflation.
     */
    private val inflater = LayoutInflater.from(context)

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ListTextViewHolder, position: Int) {
        holder.textView.text = data[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            ListTextViewHolder {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving RecyclerView to attach it.
        val view = inflater.inflate(
            R.layout.list_textview_item, parent, false
        )
        return ListTextViewHolder(view)
    }

    class ListTextViewHolder(val view: View) :
        RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.tv_permission_name)
    }
}

/*
 * Lists subsystem ids as rows, each with a formatted name and a checkbox. A row is checked when
 * its id is in linkedId. Tapping a row only reports its id to the listener, so any change in
 * selection must come back through a new linkedId and a rebind.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class SubsystemSelectAdapter(private val context: Context, private val list: List<Int>, private val listener: SubsystemSelectListener, private val linkedId: Set<Int>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates SubsystemViewHolder.
        holder as SubsystemViewHolder

        val id = list[position]
        holder.nameText.text = context.getString(R.string.subsystem_name_format, id)
        // Nothing in this adapter changes linkedId, so a click does not update the checkbox here.
        holder.selectCheckBox.isChecked = linkedId.contains(id)
        holder.itemView.setOnClickListener {
            listener.onItemSelected(id)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = inflater.inflate(R.layout.item_select_subsystem_list_axiom2_component, parent, false)
        return SubsystemViewHolder(itemView)
    }

    class SubsystemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val nameText: TextView = view.findViewById(R.id.tv_channel_name)
        val selectCheckBox: CheckBox = view.findViewById(R.id.select_cb)
    }

    interface SubsystemSelectListener {
        fun onItemSelected(id: Int)
    }
}

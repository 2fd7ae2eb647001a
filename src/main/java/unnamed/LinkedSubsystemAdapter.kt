/*
 * Lists subsystems as rows with a name and a checkbox that is ticked when the subsystem's id is in
 * the linked set given at construction. A row tap hands the subsystem's id, not its position, to
 * the listener; the adapter itself never changes the checkbox state or the set.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.alarmhost.axiom.model.SubsysStatusInfo

internal class LinkedSubsystemAdapter(val context: Context, val subsystems: List<SubsysStatusInfo>, val listener: SubsystemClickListener, private val linkedIds: Set<Int>) : RecyclerView.Adapter<LinkedSubsystemAdapter.SubsystemViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemCount(): Int {
        return subsystems.size
    }

    override fun onBindViewHolder(holder: SubsystemViewHolder, position: Int) {
        val subsysId = subsystems[position].id
        holder.nameTv.setText(subsystems[position].name)
        // Set on every bind because holders are recycled and may still show another row's state.
        holder.selectCb.isChecked = linkedIds.contains(subsysId)
        holder.itemView.setOnClickListener { view -> listener.onItemClick(subsysId) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubsystemViewHolder {
        // attachToRoot is false so RecyclerView adds the row itself, while parent still supplies
        // the layout params.
        return SubsystemViewHolder(inflater.inflate(R.layout.item_linked_subsystem_list, parent, false))
    }

    class SubsystemViewHolder internal constructor(internal val rootView: View) : RecyclerView.ViewHolder(rootView) {
        internal val nameTv: TextView
        internal val selectCb: CheckBox

        init {
            nameTv = rootView.findViewById<View>(R.id.tv_channel_name) as TextView
            selectCb = rootView.findViewById<View>(R.id.select_cb) as CheckBox
        }
    }

    internal interface SubsystemClickListener {
        fun onItemClick(position: Int)
    }
}

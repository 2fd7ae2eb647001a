/*
 * Shows each configured subsystem's name and enabled state in a RecyclerView and forwards row
 * clicks to the listener. It inflates the item layout into a SubsysViewHolder and binds one entry
 * per position.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem

class SubsysListAdapter(val context: Context, val subsystems: List<SubsysConfigItem>, val listener: SubsysClickListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val inflater = LayoutInflater.from(context)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as SubsysViewHolder
        val subSys = subsystems[position].subSys
        // An empty or missing name falls back to the format string filled with the id. For
        // example, id 3 with name "" shows the formatted text for 3. If subSys itself is null, the
        // id passed is null.
        if (subSys?.name.isNullOrEmpty()) {
            holder.nameView.text = context.getString(R.string.subsystem_name_format, subSys?.id)
        } else {
            holder.nameView.text = subSys?.name
        }
        holder.statusView.setText(if(subSys?.enabled == true) { R.string.enabled } else { R.string.ax2_hostdef_disable })
        // The position is captured at bind time. Clicks on a row whose subSys is null are ignored.
        holder.rootView.setOnClickListener {
            subSys?.let { listener.onSubsysClick(position, it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rootView = inflater.inflate(R.layout.item_subsystem_list, parent, false)
        return SubsysViewHolder(rootView)
    }

    override fun getItemCount() = subsystems.size

    class SubsysViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val nameView = rootView.findViewById<View>(R.id.tv_channel_name) as TextView
        val statusView = rootView.findViewById<View>(R.id.tv_status) as TextView
    }

    interface SubsysClickListener {
        fun onSubsysClick(position: Int, subsysConfigInfo: SubsysConfigItem.SubsysConfigInfo)
    }
}

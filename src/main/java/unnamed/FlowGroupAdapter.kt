/*
 * Every row uses one view type, built in code as a horizontal LinearLayout holding a text and a
 * settings label. Binding picks the text from the item's class. Clicks on a row or its settings
 * label report the row's current adapter position to the listener.
 */
package unnamed

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.flow.control.group.model.FlowGroupEmptyModel
import com.hikvision.hikconnect.flow.control.group.model.FlowGroupModel
import com.hikvision.hikconnect.flow.control.group.model.FlowGroupReportModel

/** The passenger flow group list's rows: the report, each group (with its settings button), or the empty row. */
class FlowGroupAdapter(private val items: List<Any>, private val listener: ItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ItemClickListener {
        fun onItemClick(position: Int)
        fun onGroupConfigClick(position: Int)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = LinearLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // These paddings are raw pixels, not density-scaled units.
            setPadding(32, 32, 32, 32)
            // Width 0 with weight 1 makes the text fill the space left over, which pushes the
            // settings label to the row's end.
            addView(TextView(context), LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(TextView(context).apply { setText(R.string.flow_group_config) })
        }
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = holder.itemView as LinearLayout
        // The children are read by index, so this depends on the order in which onCreateViewHolder
        // adds them: text first, settings label second.
        val text = row.getChildAt(0) as TextView
        val config = row.getChildAt(1)
        val context = row.context
        when (val item = items[position]) {
            is FlowGroupReportModel -> text.text = context.getString(R.string.flow_report_row, item.enterNum, item.exitNum)
            is FlowGroupModel -> text.text = item.groupName
            is FlowGroupEmptyModel -> text.setText(R.string.flow_group_empty)
        }
        // Only group rows get the settings label; report and empty rows hide it with GONE, so it
        // takes no space.
        config.visibility = if (items[position] is FlowGroupModel) android.view.View.VISIBLE else android.view.View.GONE
        // The position is read when the tap happens, not captured at bind, so it stays right after
        // rows move. It is NO_POSITION (-1) if the row is no longer bound.
        row.setOnClickListener { listener.onItemClick(holder.bindingAdapterPosition) }
        config.setOnClickListener { listener.onGroupConfigClick(holder.bindingAdapterPosition) }
    }
}

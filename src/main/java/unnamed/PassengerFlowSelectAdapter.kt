/*
 * Shows passenger-flow filter selections as rows of two kinds, time rows and group rows, each with
 * a delete icon that reports the row position to the callback given at construction.
 * getItemViewType maps each model's type field to a view type, and createItemView and bindItem
 * branch on that same view type so layout and binding stay matched.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.hikvision.hikconnect.flow.control.report.SelectionModel
import com.hikvision.hikconnect.base.frame.listfragment.BaseRecycleViewAdapter

/**
 * 客流量筛选条件列表适配器
 */
class PassengerFlowSelectAdapter(private val deleteCallback: (Int) -> Unit) :
    BaseRecycleViewAdapter<SelectionModel>() {
    override fun createItemView(parent: ViewGroup, type: Int): View {
        return if (type == 0) LayoutInflater.from(parent.context)
            .inflate(R.layout.item_passenger_flow_select_term_time, parent, false)
        else LayoutInflater.from(parent.context)
            .inflate(R.layout.item_passenger_flow_select_term_group, parent, false)
    }

    override fun bindItem(holder: BaseRecycleViewAdapter.ViewHolder, position: Int, type: Int) {
        if (type == 0) {
            holder.itemView.findViewById<TextView>(R.id.tv_passenger_flow_time).text = dataList[position].time
            // The delete click passes the position it was bound with, not the model itself.
            holder.itemView.findViewById<ImageView>(R.id.iv_delete_selection_time).setOnClickListener {
                deleteCallback(position)
            }
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_passenger_flow_group).text = dataList[position].group
            holder.itemView.findViewById<ImageView>(R.id.iv_delete_selection_group).setOnClickListener {
                deleteCallback(position)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Model type 1 becomes view type 0, a time row; any other value, such as 2, becomes view
        // type 1, a group row.
        return if (dataList[position].type == 1) 0 else 1
    }

}

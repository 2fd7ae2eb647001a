/*
 * Recycler adapter for a checkable list of sub-types, where each row shows a check icon and a
 * name. When showLinkageStatus is set, checked rows other than select-all also show a linkage
 * toggle. Taps change the beans in items directly and then redraw the whole list, so the caller's
 * list holds all selection state. A select-all row is kept in step with the others only when it is
 * items[0].
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.alarmhost.axiom.setting.extdev.relay.select.SubTypeLinkageBean

class SubTypeLinkageAdapter(context: Context, private val items: List<SubTypeLinkageBean>, private val showLinkageStatus: Boolean) : RecyclerView.Adapter<SubTypeLinkageAdapter.SubTypeLinkageViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): SubTypeLinkageViewHolder {
        val view = inflater.inflate(R.layout.item_sub_type_linkage_select, parent, false)
        return SubTypeLinkageViewHolder(view)
    }

    override fun onBindViewHolder(@NonNull holder: SubTypeLinkageViewHolder, position: Int) {
        val bean = items[position]
        holder.checkedIcon.isEnabled = bean.enabled
        holder.checkedIcon.isSelected = bean.checked
        holder.nameText.text = bean.name

        // The linkage row and divider appear only for checked rows that are not select-all, and
        // only when linkage status is shown. A null linkageEnabled draws the off icon.
        if (showLinkageStatus && bean.checked && !bean.selectAll) {
            holder.linkageLayout.visibility = View.VISIBLE
            holder.divider.visibility = View.VISIBLE
            holder.linkageIcon.setImageResource(if (bean.linkageEnabled == true) R.drawable.autologin_on else R.drawable.autologin_off)
        } else {
            holder.linkageLayout.visibility = View.GONE
            holder.divider.visibility = View.GONE
        }

        holder.linkageIcon.setOnClickListener {
            // false and null both become true, while true becomes false.
            bean.linkageEnabled = bean.linkageEnabled != true
            notifyDataSetChanged()
        }

        holder.itemView.setOnClickListener {
            // Tapping a disabled row does nothing, but select-all below still changes disabled
            // rows.
            if (!bean.enabled) {
                return@setOnClickListener
            }

            val targetChecked = !bean.checked
            bean.checked = targetChecked

            // Toggling select-all gives every row, disabled ones included, the same checked state.
            if (bean.selectAll) {
                // 全选逻辑
                items.forEach { it.checked = targetChecked }
            } else {
                // Example with rows [all, A, B], all checked: unchecking A also clears all. With A
                // checked, checking B sets all to true, because no non-select-all row is left
                // unchecked; disabled rows count in that check too.
                if (!targetChecked && items[0].selectAll) {
                    // 取消某一项，如果有全选，则取消全选项
                    items[0].checked = false
                } else if (bean.checked && items[0].selectAll) {
                    // 查找是否存在未选中且非全选项的其他项
                    items[0].checked = items.none { !it.checked && !it.selectAll }
                }
            }
            // A full refresh is needed because rows other than the tapped one may have changed.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = items.size

    class SubTypeLinkageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkedIcon: ImageView = itemView.findViewById(R.id.iv_checked)
        val nameText: TextView = itemView.findViewById(R.id.tv_name)
        val divider: View = itemView.findViewById(R.id.view_divider)
        val linkageLayout: LinearLayout = itemView.findViewById(R.id.ll_linkage_enable)
        val linkageIcon: ImageView = itemView.findViewById(R.id.iv_linkage_enable)
    }
}

package unnamed

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.msg.api.filter.HcFilterBean
import com.hikvision.hikconnect.msg.api.filter.HcFilterDateBean
import com.hikvision.hikconnect.msg.api.filter.HcFilterFixedEventBean
import com.hikvision.hikconnect.msg.api.filter.HcFilterOtherEventBean

/**
 * The choices of the message filter page as labels, each shown selected while it is chosen: a
 * tap on a date chooses that date alone, a tap on an event type adds or removes it.
 */
class FilterBeanAdapter(private val context: Context, val dataList: MutableList<HcFilterBean>) :
    RecyclerView.Adapter<FilterBeanAdapter.LabelHolder>() {

    class LabelHolder(val label: TextView) : RecyclerView.ViewHolder(label)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelHolder {
        val label = TextView(context)
        val padding = (8 * context.resources.displayMetrics.density).toInt()
        label.setPadding(padding, padding / 2, padding, padding / 2)
        return LabelHolder(label)
    }

    override fun getItemCount() = dataList.size

    override fun onBindViewHolder(holder: LabelHolder, position: Int) {
        val bean = dataList[position]
        when (bean) {
            is HcFilterDateBean -> holder.label.text = bean.date
            is HcFilterFixedEventBean -> holder.label.text = bean.alarmType?.let { context.getString(it.textResId) }
            is HcFilterOtherEventBean -> holder.label.text = bean.alarmType?.let { context.getString(it.textResId) }
        }
        holder.label.isSelected = isSelected(bean)
        holder.label.setOnClickListener { toggle(bean) }
    }

    private fun isSelected(bean: HcFilterBean) = when (bean) {
        is HcFilterDateBean -> bean.selected
        is HcFilterFixedEventBean -> bean.selected
        is HcFilterOtherEventBean -> bean.selected
        else -> false
    }

    private fun toggle(bean: HcFilterBean) {
        when (bean) {
            is HcFilterDateBean -> {
                val selected = !bean.selected
                dataList.forEach { if (it is HcFilterDateBean) it.selected = false }
                bean.selected = selected
            }
            is HcFilterFixedEventBean -> bean.selected = !bean.selected
            is HcFilterOtherEventBean -> bean.selected = !bean.selected
        }
        notifyDataSetChanged()
    }
}

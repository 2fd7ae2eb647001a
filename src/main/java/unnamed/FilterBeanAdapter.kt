/*
 * Selection lives only in each bean's own selected flag in the shared dataList. A bind reads that
 * flag into the label, a tap changes it through toggle, and the whole list is then bound again.
 * Beans of any other type never show as selected, and tapping them changes nothing.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.msg.api.filter.HcFilterBean
import com.hikvision.hikconnect.msg.api.filter.HcFilterDateBean
import com.hikvision.hikconnect.msg.api.filter.HcFilterFixedEventBean
import com.hikvision.hikconnect.msg.api.filter.HcFilterOtherEventBean
import com.hikvision.hikconnect.msg.page.msgfilter.HcMessageFilterAdapter

/**
 * The choices of the message filter page as labels, each shown selected while it is chosen: a
 * tap on a date chooses that date alone, a tap on an event type adds or removes it.
 */
class FilterBeanAdapter(private val context: Context, val dataList: MutableList<HcFilterBean>) :
    RecyclerView.Adapter<HcMessageFilterAdapter.FilterHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = HcMessageFilterAdapter.FilterHolder.create(context)

    override fun getItemCount() = dataList.size

    override fun onBindViewHolder(holder: HcMessageFilterAdapter.FilterHolder, position: Int) {
        val bean = dataList[position]
        holder.label.text = HcMessageFilterAdapter.labelOf(context, bean)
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
                // The new state is read before the reset below clears this bean too. Otherwise a
                // tap on the chosen date would choose it again instead of clearing it: a chosen
                // date gives false here, every date is cleared, and no date is left chosen.
                val selected = !bean.selected
                dataList.forEach { if (it is HcFilterDateBean) it.selected = false }
                bean.selected = selected
            }
            is HcFilterFixedEventBean -> bean.selected = !bean.selected
            is HcFilterOtherEventBean -> bean.selected = !bean.selected
        }
        // The whole list is redrawn because a date tap can clear the labels of other rows, not
        // just the tapped one.
        notifyDataSetChanged()
    }
}

/*
 * Turns each HcFilterBean in the given list into a padded TextView whose text comes from labelOf
 * and whose selected state picks its text colour. A tap on a fixed event flips its flag in place
 * and redraws that row before the listener hears of it. A tap on any other kind hands the bean to
 * the listener. The adapter never adds to or removes from the list itself, so the owner changes it
 * and notifies the adapter.
 */
package com.hikvision.hikconnect.msg.page.msgfilter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.msg.R
import com.hikvision.hikconnect.msg.api.filter.HcFilterBean
import com.hikvision.hikconnect.msg.api.filter.HcFilterChannelBean
import com.hikvision.hikconnect.msg.api.filter.HcFilterDateBean
import com.hikvision.hikconnect.msg.api.filter.HcFilterFixedEventBean
import com.hikvision.hikconnect.msg.api.filter.HcFilterOtherEventBean
import com.hikvision.hikconnect.msg.api.filter.HcFilterSelectAllBean

/**
 * The active filters of the message list as a strip of labels. Tapping a fixed event selects or
 * deselects it and confirms the filter again; tapping any other filter removes it.
 */
class HcMessageFilterAdapter(
    private val context: Context,
    private val filters: List<HcFilterBean>,
    private val listener: HcMessageFilterFragment.FilterListener?
) : RecyclerView.Adapter<HcMessageFilterAdapter.FilterHolder>() {

    class FilterHolder(val label: TextView) : RecyclerView.ViewHolder(label) {
        companion object {
            /** A label with some room around its text, blue while it is chosen. */
            fun create(context: Context): FilterHolder {
                val label = TextView(context)
                // ColorStateList takes the first state set the view matches. A selected label
                // matches state_selected, and any other label matches the empty set, which is why
                // the empty set comes last as the fallback.
                label.setTextColor(ColorStateList(arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
                    intArrayOf(Color.rgb(0x1E, 0x88, 0xE5), Color.rgb(0x75, 0x75, 0x75))))
                // Turns the dp value into pixels. At density 2.0 this gives 16 px left and right
                // and 8 px top and bottom; toInt drops any fraction.
                val padding = (8 * context.resources.displayMetrics.density).toInt()
                label.setPadding(padding, padding / 2, padding, padding / 2)
                return FilterHolder(label)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterHolder = FilterHolder.create(context)

    override fun getItemCount() = filters.size

    override fun onBindViewHolder(holder: FilterHolder, position: Int) {
        val bean = filters[position]
        holder.label.text = labelOf(context, bean)
        // Only a fixed event can show as unselected; every other kind of filter is active for as
        // long as it is listed.
        holder.label.isSelected = bean !is HcFilterFixedEventBean || bean.selected
        holder.label.setOnClickListener {
            if (bean is HcFilterFixedEventBean) {
                bean.selected = !bean.selected
                // The holder's position at the time of the click is used rather than the position
                // it was bound at, because the click handler outlives the bind and rows may have
                // moved since.
                notifyItemChanged(holder.adapterPosition)
                // The flag is flipped before this call, so the listener reads the new selected
                // value when it confirms the filter again.
                listener?.onFilterConfirmed()
            } else {
                // Taking the bean out of the list and refreshing the strip is left to the
                // listener.
                listener?.onFilterRemoved(bean)
            }
        }
    }

    /**
     * labelOf falls back to the serial when a channel has no device name. It gives null for an
     * event with no alarm type and for a bean of any other kind.
     */
    companion object {
        /** A filter's label: its date, channel, event type or read state. */
        fun labelOf(context: Context, bean: HcFilterBean): String? = when (bean) {
            is HcFilterDateBean -> bean.date
            is HcFilterChannelBean -> bean.deviceName ?: bean.deviceSerial
            is HcFilterFixedEventBean -> bean.alarmType?.let { context.getString(it.textResId) }
            is HcFilterOtherEventBean -> bean.alarmType?.let { context.getString(it.textResId) }
            is HcFilterSelectAllBean -> context.getString(if (bean.selectAll) R.string.msg_filter_all else R.string.msg_filter_unread)
            else -> null
        }
    }
}

/*
 * Shows one text row per ConsumptionModeEnum value, in declaration order. The row position indexes
 * values(), and a tap passes that row's mode to onItemSelected.
 */
package com.hikvision.hikconnect.devicesetting.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The consumption mode dialog's rows, one a mode; a tap hands the mode to [onItemSelected]. */
class ItemAdapter : RecyclerView.Adapter<ItemAdapter.ViewHolder>() {

    var onItemSelected: ((ConsumptionModeEnum) -> Unit)? = null

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        /**
         * Position 0 is PERFORMANCE, 1 is POWER_SAVING and 2 is SUPER_POWER_SAVING, which matches
         * getItemCount's count of 3.
         */
        val mode = ConsumptionModeEnum.values()[position]
        (holder.itemView as TextView).setText(mode.nameRes)
        /**
         * The callback is read at tap time, so it can be set after binding; while it is null, taps
         * do nothing.
         */
        holder.itemView.setOnClickListener { onItemSelected?.invoke(mode) }
    }

    override fun getItemCount(): Int = ConsumptionModeEnum.values().size
}

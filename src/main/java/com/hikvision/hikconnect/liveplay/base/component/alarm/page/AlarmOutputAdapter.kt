package com.hikvision.hikconnect.liveplay.base.component.alarm.page

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.OutputListResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.OutputResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.constant.OutputStatus
import unnamed.R

/**
 * The live page's list of an alarm box's outputs ([outputs], as the box reported them): a row
 * each with the output's name and its switch (the row's action view), whose turn is handed to
 * [onOutputSwitch] with the output and whether it is to be on.
 */
open class AlarmOutputAdapter(val context: Context) : RecyclerView.Adapter<AlarmOutputAdapter.ViewHolder>() {

    var outputs: List<OutputListResp> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var onOutputSwitch: ((output: OutputResp, open: Boolean) -> Unit)? = null

    override fun getItemCount(): Int = outputs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.alarm_output_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        val output = outputs[i].Output ?: return
        holder.alarmOutputNameTv.text = output.name
        holder.switch.setOnCheckedChangeListener(null)
        holder.switch.isChecked = output.status == OutputStatus.on
        holder.switch.setOnCheckedChangeListener { _, open -> onOutputSwitch?.invoke(output, open) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val alarmOutputNameTv: TextView = itemView.findViewById(R.id.alarm_output_name_tv)
        val switch: CompoundButton = itemView.findViewById(R.id.alarm_output_switch)

        fun getActionView(): View = switch
    }
}

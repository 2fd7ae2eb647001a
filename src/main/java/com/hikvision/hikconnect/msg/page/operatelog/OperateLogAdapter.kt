/*
 * Binds SaasOperateRecordResp items to item_operate_log rows of an operation log list. Each bind
 * fills in the company name, an HH:mm time, a device name looked up by serial, an operation
 * description and icon from OperateRecordType, and the installer logo loaded by Glide.
 */
package com.hikvision.hikconnect.msg.page.operatelog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.hikvision.hikconnect.base.frame.listfragment.BaseRecycleViewAdapter
import com.hikvision.hikconnect.msg.api.model.OperateRecordType
import com.hikvision.hikconnect.msg.api.model.bean.SaasOperateRecordResp
import com.ys.devicemgr.DeviceManager
import java.text.SimpleDateFormat
import java.util.Locale
import unnamed.R

class OperateLogAdapter : BaseRecycleViewAdapter<SaasOperateRecordResp>() {

    override fun onBindItem(holder: BaseRecycleViewAdapter.ViewHolder, position: Int, itemType: Int) {
        holder.itemView.findViewById<TextView>(R.id.tv_item_operate_log_company_name).text =
            dataList[position].companyName
        holder.itemView.findViewById<TextView>(R.id.tv_item_operate_log_time).text =
            dataList[position].operationTime.runCatching {
                SimpleDateFormat("HH:mm", Locale.getDefault()).format(this)
            }.getOrDefault("")
        // With an empty serial the device name view is cleared, so a recycled holder does not keep
        // its earlier text.
        dataList[position].deviceSerial.also {
            if (it.isNotEmpty()) {
                // When the device is not found or has no name, the serial itself is shown.
                val device = DeviceManager.getDevice(it).local()
                holder.itemView.findViewById<TextView>(R.id.tv_item_operate_device_name).text =
                    device?.deviceInfoEx?.deviceName ?: it
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_item_operate_device_name).text = ""
            }
        }
        holder.itemView.findViewById<TextView>(R.id.tv_item_operate_type).text =
            OperateRecordType.getLogDesc(holder.itemView.context, dataList[position].operationType)
        // Glide ties the request to this ImageView, so in a recycled row the earlier logo request
        // is replaced by this one.
        Glide.with(holder.itemView.context)
            .load(dataList[position].logo)
            .into(holder.itemView.findViewById<ImageView>(R.id.iv_saas_operate_record_installer_logo))
        holder.itemView.findViewById<ImageView>(R.id.iv_item_operate_log_icon)
            .setImageResource(OperateRecordType.getIconDes(dataList[position].operationType))
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself; the parent is still
     * passed so that the layout params of the row root apply.
     */
    override fun onCreateItemView(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.item_operate_log, parent, false)
    }

}

/*
 * Binds a flat list of cloud storage rows into one RecyclerView. Each item carries its own
 * ViewType, whose ordinal becomes the row's view type, and every type inflates the same item
 * layout. A Top item fills the two text views with the device name and site. Any other item fills
 * them with the channel name and a formatted line of storage and service time, shown red when
 * expired.
 */
package com.hikvision.hikconnect.convergence.page.service.detail.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import unnamed.CloudStorageChannelItem
import unnamed.R

/**
 * The cloud storage tab's rows: a device header (name and the site it is deployed in), then one
 * row per channel service (channel name, days kept, service period), an expired one in red.
 */
class CloudStorageChannelAdapter(
    context: Context,
    private val items: List<CloudStorageChannelItem>
) : RecyclerView.Adapter<CloudStorageChannelAdapter.RowHolder>() {

    enum class ViewType { Top, Center, Bottom }

    private val context = context
    private val inflater = LayoutInflater.from(context)

    override fun getItemCount(): Int = items.size

    /**
     * The ordinal maps Top, Center and Bottom to 0, 1 and 2, so reordering the enum changes the
     * types that the pool recycles by.
     */
    override fun getItemViewType(position: Int): Int = items[position].viewType.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(inflater.inflate(R.layout.item_service_device, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        if (item.viewType == ViewType.Top) {
            holder.titleTv.text = item.deviceName
            holder.descTv.text = item.deploySite
            // The color is set on every bind because holders are reused.
            holder.descTv.setTextColor(Color.parseColor("#666666"))
        } else {
            holder.titleTv.text = item.channelName
            holder.descTv.text = context.getString(R.string.cloud_storage_channel_service, item.storageTime, item.serviceTime)
            // Without this reset, a red color left by an expired channel row would carry over to
            // the next row bound to that holder.
            holder.descTv.setTextColor(if (item.isExpired) Color.RED else Color.parseColor("#666666"))
        }
    }

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleTv: TextView = view.findViewById(R.id.service_device_name_tv)
        val descTv: TextView = view.findViewById(R.id.service_device_site_tv)
    }
}

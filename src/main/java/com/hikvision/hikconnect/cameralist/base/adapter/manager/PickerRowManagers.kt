package com.hikvision.hikconnect.cameralist.base.adapter.manager

import android.content.Context
import android.view.View
import android.widget.CheckedTextView
import android.widget.TextView
import com.hikvision.hikconnect.cameralist.base.multiadapter.expandlistview.manager.ExpandListViewViewHolderManager
import unnamed.ChannelDevice
import unnamed.DeviceCameraPair2
import unnamed.DeviceInfo2

/** A device row of the channel pickers: its name; a long tap does [onLongClick], when given. */
class PickerDeviceRowManager(private val onLongClick: ((DeviceInfo2) -> Unit)? = null) : ExpandListViewViewHolderManager() {

    override fun getLayoutId(): Int = android.R.layout.simple_expandable_list_item_1

    override fun createViewHolder(view: View): Any = view.findViewById<TextView>(android.R.id.text1)

    override fun bindViewHolder(viewHolder: Any, dataSource: Any, context: Context, isExpanded: Boolean, groupPosition: Int) {
        val device = dataSource as DeviceInfo2
        (viewHolder as TextView).text = device.deviceName
        onLongClick?.let { click -> viewHolder.setOnLongClickListener { click(device); true } }
    }
}

/** A channel row of the channel pickers: its name, checked while [isChecked] says so; a tap does [onClick]. */
open class PickerChannelRowManager(
    private val isChecked: (ChannelDevice) -> Boolean,
    private val onClick: (DeviceCameraPair2) -> Unit
) : ExpandListViewViewHolderManager() {

    override fun getLayoutId(): Int = android.R.layout.simple_list_item_multiple_choice

    override fun createViewHolder(view: View): Any = view.findViewById<CheckedTextView>(android.R.id.text1)

    override fun bindViewHolder(viewHolder: Any, dataSource: Any, context: Context, isExpanded: Boolean, groupPosition: Int) {
        val pair = dataSource as DeviceCameraPair2
        val row = viewHolder as CheckedTextView
        row.text = pair.cameraInfo.cameraName
        row.isChecked = isChecked(pair.cameraInfo)
        row.setOnClickListener { onClick(pair) }
    }
}

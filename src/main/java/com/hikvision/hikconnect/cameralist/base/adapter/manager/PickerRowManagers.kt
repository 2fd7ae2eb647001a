package com.hikvision.hikconnect.cameralist.base.adapter.manager

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.CheckedTextView
import com.hikvision.hikconnect.cameralist.base.multiadapter.expandlistview.manager.ExpandListViewViewHolderManager
import unnamed.ChannelDevice
import unnamed.DeviceCameraPair2
import unnamed.DeviceInfo2
import java.util.WeakHashMap

/**
 * A device row of the channel pickers: its name; a long tap does [onLongClick], when given. A device of one channel
 * lists no channel row under it (`HomeLineChannelListAdapter.getChildrenCount`), so its row is that channel's row
 * of [channelRow], when given.
 */
class PickerDeviceRowManager(
    private val onLongClick: ((DeviceInfo2) -> Unit)? = null,
    private val channelRow: PickerChannelRowManager? = null
) : ExpandListViewViewHolderManager() {

    /** Each row's check box, shown on a one-channel device's row alone. */
    private val checkMarks = WeakHashMap<CheckedTextView, Drawable?>()

    override fun getLayoutId(): Int = android.R.layout.simple_list_item_multiple_choice

    override fun createViewHolder(view: View): Any =
        view.findViewById<CheckedTextView>(android.R.id.text1).also {
            checkMarks[it] = it.checkMarkDrawable
            // Set without the box: a CheckedTextView's end padding holds the box's width, which the padding set
            // below would count twice, drawing the box one box's width before a channel row's.
            it.checkMarkDrawable = null
            // The list draws a group's arrow at the row's start: the name starts after it, as in a stock group row.
            val start = TypedValue()
            if (view.context.theme.resolveAttribute(android.R.attr.expandableListPreferredItemPaddingLeft, start, true)) {
                val padding = TypedValue.complexToDimensionPixelSize(start.data, view.resources.displayMetrics)
                it.setPaddingRelative(padding, it.paddingTop, it.paddingEnd, it.paddingBottom)
            }
        }

    override fun bindViewHolder(viewHolder: Any, dataSource: Any, context: Context, isExpanded: Boolean, groupPosition: Int) {
        val device = dataSource as DeviceInfo2
        val row = viewHolder as CheckedTextView
        val channel = (device.cameraListObj as List<*>?)?.singleOrNull() as ChannelDevice?
        if (channelRow != null && channel != null) {
            row.checkMarkDrawable = checkMarks[row]
            channelRow.bindViewHolder(row, DeviceCameraPair2(device, channel), context, isExpanded, groupPosition)
        } else {
            row.checkMarkDrawable = null
            row.setOnClickListener(null)
            row.isClickable = false
        }
        row.text = device.deviceName
        onLongClick?.let { click -> row.setOnLongClickListener { click(device); true } }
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
        // A bound row shows its own state at once, not the check box's animation from the last one (or from the
        // checked state its restored drawable is set through).
        row.jumpDrawablesToCurrentState()
        row.setOnClickListener { onClick(pair) }
    }
}

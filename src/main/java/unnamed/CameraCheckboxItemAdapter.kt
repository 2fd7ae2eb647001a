/*
 * Adapts device rows for a checkbox camera picker. bindViewHolder first runs the base class's
 * common binding, then sets each row's more button, checkbox state, share-button action and
 * sharing label from the row's DeviceInfo2. Every click handler forwards to the itemClickListener
 * inherited from BaseListAdapter, so selection state lives in that listener and not in the
 * adapter. Channels in excludedCameras are left out of the check-state calculation.
 */
package unnamed

import android.content.Context
import android.view.View

class CameraCheckboxItemAdapter(
    listener: ICameraListItemClickListener,
    dataSource: ArrayList<ChannelDevice>?
) : BaseListAdapter<CameraCheckboxViewHolder, DeviceInfo2>(listener) {
    /**
     * Channels listed here never count toward a row's checked state; a null or empty list means
     * every channel counts.
     */
    val excludedCameras: ArrayList<ChannelDevice>? = dataSource

    override fun getItemLayoutId(): Int {
        return R.layout.line_adapter_checkbox_device_item
    }

    override fun createViewHolder(itemView: View): CameraCheckboxViewHolder {
        return CameraCheckboxViewHolder(itemView)
    }

    override fun bindViewHolder(
        holder: CameraCheckboxViewHolder,
        dataSource: DeviceInfo2,
        context: Context,
        supportCheckBox: Boolean,
        position: Int
    ) {
        super.bindCommonViews(holder, dataSource, context, supportCheckBox, position)

        // Enabled devices hide the more button, and disabled devices show it and route its click
        // to onDisabledDeviceClick.
        if (dataSource.isEnable()) {
            holder.moreButton.visibility = View.GONE
        } else {
            holder.moreButton.visibility = View.VISIBLE
            holder.moreButton.setOnClickListener { v ->
                onMoreClick(v)
            }
        }

        val checkBox = holder.checkBox
        // 过滤掉排除列表中的通道
        val cameraInfo2List: List<ChannelDevice?> = if (excludedCameras.isNullOrEmpty()) {
            dataSource.getCameraListObj()
        } else {
            dataSource.getCameraListObj()!!.filter { !excludedCameras.contains(it)}
        }

        // The box is ticked if any remaining channel is checked in the listener, or, for a device
        // with zero channels, if the device itself is selected. A device with channels [A, B]
        // where B is excluded is ticked only when A is checked.
        checkBox.isChecked = cameraInfo2List.any {itemClickListener.isCameraChecked(it!!)} ||
                (dataSource.cameraListSize == 0 && itemClickListener.isDeviceSelected(dataSource))

        holder.checkBox.setOnClickListener { v ->
            onCheckBoxClick(
                dataSource,
                v
            )
        }

        // With the share container visible, the share button opens the item through
        // onDeviceItemClick. Otherwise it toggles selection, the same as the checkbox.
        if (holder.shareContainer.visibility == View.VISIBLE) {
            holder.shareButton.setOnClickListener { v ->
                onShareClick(
                    dataSource,
                    position,
                    supportCheckBox,
                    v
                )
            }
        } else {
            holder.shareButton.setOnClickListener { v -> onRowClick(dataSource, v) }
        }

        if (dataSource.isOnline()) {
            // 在线
            if (dataSource.isSharing() && dataSource.getSupportChannelNum() == 1) {
                holder.statusText.setText(R.string.sharing)
                holder.statusText.visibility = View.VISIBLE
            } else {
                holder.statusText.visibility = View.GONE
            }
        } else {
            // 离线
            holder.statusText.visibility = View.GONE
        }
    }

    fun onMoreClick(view: View?) {
        itemClickListener.onDisabledDeviceClick()
    }

    fun onCheckBoxClick(dataSource: DeviceInfo2, view: View?) {
        itemClickListener.onDeviceSelect(dataSource)
    }

    fun onShareClick(
        dataSource: DeviceInfo2,
        position: Int,
        supportCheckBox: Boolean,
        view: View?
    ) {
        itemClickListener.onDeviceItemClick(dataSource, position, supportCheckBox)
    }

    fun onRowClick(dataSource: DeviceInfo2, view: View?) {
        itemClickListener.onDeviceSelect(dataSource)
    }
}

/*
 * Binds a device-camera pair to one row of the camera list. The name colour and icon show online
 * or offline state, channel zero gets its own icons, a sharing hint may appear, and taps go to the
 * listener. createViewHolder builds a ShareDeviceViewHolder and bindViewHolder casts to it, so the
 * two must stay paired. data must be a DeviceCameraPair2, or the cast throws.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hikvision.hikconnect.cameralist.base.multiadapter.recycler.holder.ViewHolderManager

class CameraLineHolderManager(val context: Context, val iSearchLineItemListener: ISearchLineItemListener) : ViewHolderManager<Any, BaseViewHolder>() {

    override fun getLayoutId(): Int {
        return R.layout.line_adapter_base_item
    }

    override fun bindViewHolder(data: Any, viewHolder: BaseViewHolder) {
        val info = data as DeviceCameraPair2
        val holder = viewHolder as ShareDeviceViewHolder
        val deviceInfoEx = info.deviceInfo
        val cameraInfoEx = info.cameraInfo

        // Each bind sets every view property in both branches because holders are recycled; a
        // skipped branch would show the previous row's state.
        holder.baseLayout.setBackgroundColor(context.resources.getColor(R.color.c6))
        // A row counts as online only when both the camera and its device are online.
        if (cameraInfoEx.isOnline && deviceInfoEx.isOnline) {
            holder.nameText.setTextColor(context.resources.getColor(R.color.text_black))
            if (cameraInfoEx.hasChannelZero()) {
                holder.deviceImage.setBackgroundResource(R.drawable.new_home_camera_zero)
            } else {
                holder.deviceImage.setBackgroundResource(R.drawable.new_home_camera)
            }
        } else {
            holder.nameText.setTextColor(context.resources.getColor(R.color.c5))
            if (cameraInfoEx.hasChannelZero()) {
                holder.deviceImage.setBackgroundResource(R.drawable.new_home_camera_zero_offline)
            } else {
                holder.deviceImage.setBackgroundResource(R.drawable.new_home_camera_offline)
            }
        }
        // 在通道0，不显示共享信息
        if (cameraInfoEx.isSharing && !cameraInfoEx.hasChannelZero()) {
            holder.shareHint.setText(R.string.sharing)
            holder.shareHint.visibility = View.VISIBLE
        } else {
            holder.shareHint.visibility = View.GONE
        }
        holder.nameText.text = cameraInfoEx.cameraName
        // 设置条目点击
        holder.baseLayout.setOnClickListener { v -> iSearchLineItemListener.onItemClick(deviceInfoEx, cameraInfoEx) }
        // A disabled device gets a mask over the row, and a tap on the mask calls onRetry on the
        // listener.
        if (!data.deviceInfo.isEnable) {
            // 设备禁用状态
            holder.disableMaskLayout.visibility = View.VISIBLE
            holder.disableMaskLayout.setOnClickListener { v -> iSearchLineItemListener.onRetry() }
        } else {
            holder.disableMaskLayout.visibility = View.GONE
        }
    }

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        return ShareDeviceViewHolder(inflateItemView(parent))
    }
}

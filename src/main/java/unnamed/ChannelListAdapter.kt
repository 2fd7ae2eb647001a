/*
 * Base adapter for channel rows that carry up to two lock icons; subclasses supply the holder
 * type. bindViewHolder first runs the parent update. It then decides lock visibility from the
 * device and camera online state, the share permission and getLockNum(1). Finally it stores the
 * DeviceCameraPair2 as the tag of both lock views. onClick reads that tag back to send lock and
 * row taps to clickListener.
 */
package unnamed

import android.content.Context
import android.view.View
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx

abstract class ChannelListAdapter<VH : LockViewHolder>(context: Context, clickListener: CameraListItemClickListener)
    : CameraListItemManager<VH>(context, clickListener), View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.card2_vis_horizontal_channel_item_layout
    }


    override fun bindViewHolder(data: DeviceCameraPair2, viewHolder: VH) {

        super.updateViewHolder(data, viewHolder)

        // This cast throws if the pair holds a camera that is not a CameraInfoEx.
        val cameraInfoEx = data.cameraInfo as CameraInfoEx

        // Shared device without unlock permission
        val shareNoPermission = data.deviceInfo.isShared && (!data.deviceInfo.isShared ||
                cameraInfoEx.sharePermission.unlockPermission != 1)
        // Lock icons are hidden when offline or without unlock permission
        if (!data.deviceInfo.isOnline || !cameraInfoEx!!.isOnline || shareNoPermission) {
            viewHolder.lockImageView1.visibility = View.GONE
            viewHolder.lockImageView2.visibility = View.GONE
        } else {
            // With lock count 1 only the first icon shows, with 2 both show, and with any other
            // value both are hidden.
            when (cameraInfoEx!!.getLockNum(1)) {
                1 -> {
                    viewHolder.lockImageView1.visibility = View.VISIBLE
                    viewHolder.lockImageView2.visibility = View.GONE
                }
                2 -> {
                    viewHolder.lockImageView1.visibility = View.VISIBLE
                    viewHolder.lockImageView2.visibility = View.VISIBLE
                }
                else -> {
                    viewHolder.lockImageView1.visibility = View.GONE
                    viewHolder.lockImageView2.visibility = View.GONE
                }
            }
        }

        // Tags are set on every bind, even when the icons are hidden, so a recycled view always
        // carries the current pair.
        viewHolder.lockImageView1.tag = data
        viewHolder.lockImageView2.tag = data
    }


    /**
     * Views whose tag is not a DeviceCameraPair2 are ignored.
     */
    override fun onClick(view: View?) {
        val tag = view?.tag
        if (tag is DeviceCameraPair2) {
            val (deviceInfo, cameraInfo) = tag
            // Disabled device
            if (!deviceInfo.isEnable) {
                clickListener.onDisabledDeviceClick()
                return
            }
            // Lock index 0 is the first icon and 1 is the second. Lock taps on an offline device
            // do nothing. The casts require the Ex types.
            if (view.id == R.id.image_view_lock1) {
                if (!deviceInfo.isOnline) {
                    return
                }
                clickListener.onLockClick(0, deviceInfo as DeviceInfoEx, cameraInfo as CameraInfoEx)
            } else if (view.id == R.id.image_view_lock2) {
                if (!deviceInfo.isOnline) {
                    return
                }
                clickListener.onLockClick(1, deviceInfo as DeviceInfoEx, cameraInfo as CameraInfoEx)
            } else if (view.id == R.id.parent_layout) {
                clickListener.onChannelClick(deviceInfo, cameraInfo.channelNo)
            }
        }
    }
}

/*
 * Creates and fills the RecyclerView rows of a site's cloud-storage device list. createViewHolder
 * inflates the row layout into a DeviceViewHolder. bindViewHolder writes the device name and then
 * picks a camera label: the locally cached camera name if one exists, else the entity's channel
 * name, else its raw channel number text. Rows report themselves as not selectable.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hikvision.hikconnect.convergence.page.model.BaseSaaSDeviceItemComponent
import com.hikvision.hikconnect.routertemp.api.model.saas.DevicesEntity
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.ys.devicemgr.DeviceManager

class CloudStorageDeviceItemComponent(private val mContext: Context, select: Boolean) :
    BaseSaaSDeviceItemComponent() {
    override fun isSelectable(): Boolean = false
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(
            R.layout.saas_site_cloud_storage_item,
            parent,
            false
        )
        return DeviceViewHolder(
            view
        )
    }


    override fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        devicesEntity: DevicesEntity,
        isLast: Boolean
    ) {
        if (holder is DeviceViewHolder) {
            holder.deviceNameView.text = devicesEntity.deviceName
            // The value stays -1 when channelNo is not an integer string, for example "" or "A1",
            // and the camera lookup then runs with channel -1.
            var channelNo = -1
            try {
                channelNo = devicesEntity.channelNo.toInt()
            } catch (e: Exception) {
            }
            val cameraInfo = DeviceManager.getCamera(
                devicesEntity.deviceSerial, channelNo
            )
            // A cached camera name takes priority, and the return skips the fallbacks below.
            val extend = cameraInfo.local() as CameraInfoExt?
            if (AppUtils.isNotNull(extend) && AppUtils.isNotNull(extend?.cameraInfoEx?.cameraName)) {
                holder.cameraNameView.text = extend?.cameraInfoEx?.cameraName
                return
            }
            // The fallback order is a non-empty channelName first, then channelNo as plain text,
            // for example "3".
            if (!devicesEntity.channelName.isNullOrEmpty()) {
                holder.cameraNameView.text = devicesEntity.channelName
            } else {
                holder.cameraNameView.text = devicesEntity.channelNo
            }
        }
    }


    /**
     * Looks up the row's two TextViews once, when the row is inflated, so binding does not search
     * the view tree again.
     */
    class DeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val deviceNameView: TextView = itemView.findViewById(R.id.tv_device_name)
        val cameraNameView: TextView = itemView.findViewById(R.id.tv_camera_name)
    }
}

/*
 * Binds one device entry of the camera list: it fills the entry's nested recycler with one
 * DeviceCameraPair2 per camera, then decides whether an overlay container covers the entry. The
 * overlay stays hidden for an enabled device with no upgrade warning. Otherwise it shows either
 * the upgrade warning icon, which opens an upgrade dialog, or a transparent clickable layer that
 * reports a normal click to the listener.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hikvision.hikconnect.cameralist.base.adapter.manager.BaseViewHolderManager
import com.hikvision.hikconnect.cameralist.base.multiadapter.recycler.BaseMultiItemAdapter
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.config.GrayConfigType

abstract class CameraListItemManager2<DATA: BaseDeviceInfoPresenter>(iCameraListItemClickListener: CameraListItemClickListener, val context: Context) : BaseViewHolderManager<Any, BaseViewHolder>() {
    val listener = iCameraListItemClickListener
    val recycledViewPool = RecyclerView.RecycledViewPool()
    override fun bindViewHolder(data: Any, holder: BaseViewHolder) {
        val item = data as BaseDeviceInfoPresenter
        val viewHolder = holder as CameraListViewHolder
        val list = ArrayList<Any>()
        item.deviceInfo.cameraListObj.iterator().forEach { camera ->
            list.add(DeviceCameraPair2(item.deviceInfo, camera))
        }
        val adapter = viewHolder.recyclerView.adapter
        // Only a BaseMultiItemAdapter receives the new items; any other adapter type leaves the
        // nested list as it was.
        if (adapter is BaseMultiItemAdapter<*>) {
            (adapter as BaseMultiItemAdapter<Any>).setItems(list)
        }

        // True only when all three hold: the device info ext marks a vulnerable device, the gray
        // config value equals 1, and the device's red dot is shown.
        val hasDangerousVersion = DeviceUpgradeWarningHelper.isVulnerableDevice((item.deviceInfo as? DeviceInfoEx)?.deviceInfoExt) && (GrayConfigType.DANGEROUS_DEVICE_UPGRADE.get() as Number).toInt() == 1 && item.deviceInfo.isShowRedDot

        if (item.deviceInfo.isEnable && !hasDangerousVersion) {
            viewHolder.itemContainer.visibility = View.GONE
        } else {
            viewHolder.itemContainer.visibility = View.VISIBLE
            // Holders are reused, so each branch resets the background, icon visibility and click
            // listeners left by an earlier device.
            if (hasDangerousVersion) {
                viewHolder.itemContainer.setBackgroundColor(context.resources.getColor(R.color.black_a30))
                viewHolder.dangerousIv.visibility = View.VISIBLE
                viewHolder.itemContainer.setOnClickListener(NoOpClickListener2.INSTANCE)
                viewHolder.dangerousIv.setOnClickListener {
                    DeviceUpgradeWarningHelper.showUpgradeDialog(this.context, item.deviceInfo.deviceSerial) {
                    }
                }
            } else {
                viewHolder.itemContainer.setBackgroundColor(context.resources.getColor(R.color.transparent))
                viewHolder.dangerousIv.visibility = View.GONE
                viewHolder.itemContainer.setOnClickListener{
                    listener.onNormalClick()
                }
            }
        }
    }
}

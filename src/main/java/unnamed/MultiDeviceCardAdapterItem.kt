/*
 * Binds a device card row: the device's views, a click that reports the device, a do-not-disturb
 * icon, a loading view, an offline icon and a group of hosted, health-check and risk icons. The
 * loading view and offline icon get a visibility on both branches, so a recycled holder does not
 * keep a previous device's state. getLayoutId(DeviceInfo) picks a drawable by matching the device
 * model against a fixed list of prefixes and exact names. If no entry matches, it falls back to
 * home_alarm_box_single_small_panel.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.ys.devicemgr.DeviceManager

class MultiDeviceCardAdapterItem(clickListener: ICameraListItemClickListener, context: Context) : CameraListAdapter<Any, DeviceItemViewHolder>(clickListener, context) {
    override fun getLayoutId(): Int {
        return R.layout.card_adapter_multidevice_item
    }

    /**
     * Fails with a ClassCastException unless data is a CameraListItem and the holder came from
     * createViewHolder.
     */
    override fun bindData(data: Any, viewHolder: BaseViewHolder) {
        val item = data as CameraListItem
        val holder: DeviceCardViewHolder2 = viewHolder as DeviceCardViewHolder2
        bindViewHolder(item.deviceInfo, holder)
        holder.clickView.setOnClickListener(View.OnClickListener { view: View? -> clickListener.onDeviceClick(item.deviceInfo) })
        bindUnDisturbIcon(clickListener, holder.unDisturbIv, item.deviceInfo)

        // The loading view shows only while the list loader's status for this serial equals 1 and
        // the device has no cameras yet; a missing status hides it.
        val loadStatus: Int? = DeviceManager.getListLoader().getHolder().getCameraLoadStatus().get(item.deviceInfo.deviceSerial)
        if (loadStatus != null && loadStatus == 1 && item.deviceInfo.cameraListObj.isEmpty()) {
            holder.loadingView.visibility = View.VISIBLE
        } else {
            holder.loadingView.visibility = View.GONE
        }
        if (!item.deviceInfo.isOnline) {
            holder.offlineIcon.visibility = View.VISIBLE
        } else {
            holder.offlineIcon.visibility = View.GONE
        }
        //托管图标处理
        if (!item.deviceInfo.isHosted && !item.deviceInfo.isHealthCheckEnable) {
            // A device that is neither hosted nor health-check enabled hides the whole group.
            // Otherwise the group shows, and hostedIcon and healthCheckIcon each follow their own
            // flag.
            holder.hostedLayout.visibility = View.GONE
        } else {
            holder.hostedLayout.visibility = View.VISIBLE
            if (!item.deviceInfo.isHosted && !item.deviceInfo.isHealthCheckEnable) {
                holder.hostedLayout.visibility = View.GONE
            } else {
                holder.hostedLayout.visibility = View.VISIBLE
                if (item.deviceInfo.isHosted) {
                    holder.hostedIcon.visibility = View.VISIBLE
                } else {
                    holder.hostedIcon.visibility = View.GONE
                }
                if (item.deviceInfo.isHealthCheckEnable) {
                    holder.healthCheckIcon.visibility = View.VISIBLE
                } else {
                    holder.healthCheckIcon.visibility = View.GONE
                }
            }
            // A risk hides the group again and shows riskIcon instead; for example, hosted with no
            // health check and a risk ends with hostedLayout GONE and riskIcon VISIBLE.
            if (item.deviceInfo.hasRisk()) {
                holder.hostedLayout.visibility = View.GONE
                holder.riskIcon.visibility = View.VISIBLE
            } else {
                holder.riskIcon.visibility = View.GONE
            }
            if (item.deviceInfo.isHealthCheckEnable) {
                holder.healthCheckIcon.visibility = View.VISIBLE
            } else {
                holder.healthCheckIcon.visibility = View.GONE
            }
        }
    }

    /**
     * Builds the DeviceCardViewHolder2 that bindData later casts to.
     */
    override fun createViewHolder(viewGroup: ViewGroup): DeviceItemViewHolder {
        return DeviceCardViewHolder2(createItemView(viewGroup))
    }

    /**
     * Returns a drawable id. Data that is not a DeviceInfoEx becomes null through the safe cast
     * before the AppUtils check. Checks run top to bottom and the first match wins, so where one
     * prefix starts with another, the earlier entry decides. A null model throws at the first
     * prefix check.
     */
    override fun getLayoutId(data: DeviceInfo): Int {
        val deviceInfo: DeviceInfoEx? = data as? DeviceInfoEx
        if (AppUtils.isNull(deviceInfo)) {
            return R.drawable.home_alarm_box_single_small_panel
        } else if (deviceInfo!!.getModel()!!.startsWith("DS-PEA20-FC1")) {
            return R.drawable.home_alarm_box_pea1_n1_online
        } else if (deviceInfo!!.model.startsWith("DS-PEA22-F")) {
            return R.drawable.home_alarm_box_pea1_21_online
        } else if (deviceInfo!!.model.startsWith("DS-PEA22-B")) {
            return R.drawable.home_alarm_box_pea2_online
        } else if (deviceInfo!!.model.startsWith("DS-PEA22-P")) {
            return R.drawable.home_alarm_box_pea3m_online
        } else if (deviceInfo!!.model.startsWith("DS-PEA22-P/AIO")) {
            return R.drawable.home_alarm_box_pea3m_online
        } else if (deviceInfo!!.model.startsWith("DS-PEA102")) {
            return R.drawable.home_alarm_box_pea1_n1_online
        } else if (deviceInfo!!.model.startsWith("DS-PEAP-T")) {
            return R.drawable.home_alarm_box_pea_ct_online
        } else if(deviceInfo!!.model.startsWith("DS-PEAP-CT")){
            return R.drawable.home_alarm_box_pea_ct_online
        }else if (deviceInfo.model.startsWith("DS-PEA801")) {
            return R.drawable.home_alarm_box_pea801_online
        } else if(deviceInfo.model == "DS-PEAP-CVS1E"){
            return R.drawable.home_alarm_box_single_big_panel
        } else if(deviceInfo.model == "DS-PEAP-CVS2E"){
            return R.drawable.home_alarm_box_double_big_panel
        }else if(deviceInfo.model == "DS-PEAP-CVSA1"){
            return R.drawable.home_alarm_box_single_small_panel
        }else if(deviceInfo.model == "DS-PEAP-CV1E"){
            return R.drawable.home_alarm_box_single_big_panel
        }else if(deviceInfo.model == "DS-PEAP-CV2E"){
            return R.drawable.home_alarm_box_double_big_panel
        }else if(deviceInfo.model == "DS-PEAP-CVS1"){
            return R.drawable.home_alarm_box_single_small_panel
        }else if(deviceInfo.model == "DS-PEAP-CVSA1E"){
            return R.drawable.home_alarm_box_single_big_panel
        }else if(deviceInfo.model == "DS-PEAP-CVSA2E"){
            return R.drawable.home_alarm_box_double_big_panel
        }else if(deviceInfo.model == "DS-PEAP-CV1"){
            return R.drawable.home_alarm_box_single_small_panel
        }else {
            return R.drawable.home_alarm_box_single_small_panel
        }
    }
}

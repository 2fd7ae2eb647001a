/*
 * Builds and fills a home-list card that shows a device's subsystems in a horizontal nested list,
 * and turns taps on them into listener calls. createViewHolder gives each card a horizontal
 * layout, a decoration, a shared view pool and an adapter that reports taps back here.
 * bindViewHolder refills that adapter from AxProDataCache for the card's device, or hides the list
 * when the cache has no entry. Each tap handler looks the subsystem's device up in
 * DeviceInfoExt.deviceInfoExMap and drops the tap when the device is absent, or, except in
 * onItemClick, offline. The away and stay handlers disarm when the subsystem is already in that
 * mode and arm it otherwise.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.constant.SubStatusEnum
import com.hikvision.hikconnect.cameralist.base.adapter.manager.BaseViewHolderManager
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt

public class SubsysCardManager(
    private val listener: CameraListItemClickListener,
    private val context: Context,
) : BaseViewHolderManager<DeviceCardData, RecyclerViewHolder>(), CardItemClickListener {
    /**
     * One pool is shared by every card's nested list, so subsystem item views can be reused across
     * cards.
     */
    private val recycledViewPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()

    override fun onItemClick(subStatus: SubsysInfo, position: Int) {
        val deviceInfoExt = DeviceInfoExt.deviceInfoExMap[subStatus.deviceId]
        if (deviceInfoExt != null) {
            listener.onDeviceClick(deviceInfoExt)
        }
    }

    override fun onStatusClick(subStatus: SubsysInfo) {
        val deviceInfoExt = DeviceInfoExt.deviceInfoExMap[subStatus.deviceId]
        if (deviceInfoExt == null || !deviceInfoExt.isOnline) {
            return
        }
        listener.onSubsysStatusClick(deviceInfoExt, subStatus.id)
    }

    override fun onAwayClick(subStatus: SubsysInfo) {
        val deviceInfo = DeviceInfoExt.deviceInfoExMap[subStatus.deviceId]
        if (deviceInfo == null || !deviceInfo.isOnline) {
            return
        }
        // In the old event mode every away tap logs 100057. In the new mode the logged code
        // depends on the branch taken below.
        if (!AxProDataCache.isNewEventMode) {
            CommonHelpers.logAppBtnEvent(100057)
        }
        if (subStatus.status == SubStatusEnum.away) { // 主页点阵按钮布撤防按钮
            if (AxProDataCache.isNewEventMode) {
                CommonHelpers.logAppBtnEvent(100047)
            }
            listener.onSubsysDisarm(deviceInfo, subStatus.id)
        } else {
            if (AxProDataCache.isNewEventMode) {
                CommonHelpers.logAppBtnEvent(100046)
            }
            listener.onSubsysAwayArm(deviceInfo, subStatus.id)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.card2_axpro_horizontal_layout
    }

    override fun bindViewHolder(data: DeviceCardData, viewHolder: RecyclerViewHolder) {
        val deviceId = data.iDeviceInfo.deviceID
        val subSysInfo = AxProDataCache.getHomeDeviceInfo(deviceId)
        // The cast relies on the adapter installed in createViewHolder being a
        // SubsystemListAdapter.
        val home4AxiomAdapter = viewHolder.recyclerView.adapter as SubsystemListAdapter
        if (subSysInfo != null) {
            viewHolder.recyclerView.visibility = View.VISIBLE
            val list = subSysInfo.devices
            // Clearing before adding keeps a recycled card from showing the previous device's
            // subsystems.
            home4AxiomAdapter.items.clear()
            home4AxiomAdapter.items.addAll(list)
            home4AxiomAdapter.notifyDataSetChanged()
        } else {
            viewHolder.recyclerView.visibility = View.GONE
        }
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerViewHolder {
        val holder = RecyclerViewHolder(inflateItemView(parent))
        holder.recyclerView.setRecycledViewPool(recycledViewPool)
        holder.recyclerView.setLayoutManager(
            LinearLayoutManager(
                context, LinearLayoutManager.HORIZONTAL, false
            )
        )
        holder.recyclerView.addItemDecoration(SubsysItemDecoration.Horizontal(context))
        val adapter = HorizontalAxiom2Adapter(ArrayList(), context, this)
        holder.recyclerView.adapter = adapter
        return holder
    }


    override fun onStayClick(subStatus: SubsysInfo) {
        val deviceInfo = DeviceInfoExt.deviceInfoExMap[subStatus.deviceId]
        if (deviceInfo == null || !deviceInfo.isOnline) {
            return
        }
        // Same event logging scheme as onAwayClick, with 100045 logged for arming in the new mode.
        if (!AxProDataCache.isNewEventMode) {
            CommonHelpers.logAppBtnEvent(100057)
        }
        if (subStatus.status == SubStatusEnum.stay) { //  home按钮预布防按钮
            if (AxProDataCache.isNewEventMode) {
                CommonHelpers.logAppBtnEvent(100047)
            }
            listener.onSubsysDisarm(deviceInfo, subStatus.id)
        } else {
            if (AxProDataCache.isNewEventMode) {
                CommonHelpers.logAppBtnEvent(100045)
            }
            listener.onSubsysStayArm(deviceInfo, subStatus.id)
        }
    }
}

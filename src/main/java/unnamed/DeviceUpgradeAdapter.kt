package unnamed

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hikvision.hikconnect.axiom2.constant.DeviceUpgradeStatusEnum
import com.hikvision.hikconnect.axiom2.http.bean.OnlineUpgradeDeviceResp

/**
 * The rows of the peripheral upgrade page: name, versions and where the upgrade stands, with its
 * upgrade button (may be upgraded, or failed) and cancel button (waiting). It shows the list it is
 * given as that list changes.
 */
class DeviceUpgradeAdapter(list: List<OnlineUpgradeDeviceResp.OnlineDeviceUpgradeInfo>) :
    BaseQuickAdapter<OnlineUpgradeDeviceResp.OnlineDeviceUpgradeInfo, BaseViewHolder>(
        R.layout.item_device_upgrade_axiom2_component, list as? MutableList ?: list.toMutableList()) {

    init {
        addChildClickViewIds(R.id.tv_cancel, R.id.tv_upgrade, R.id.tv_status)
    }

    override fun convert(holder: BaseViewHolder, item: OnlineUpgradeDeviceResp.OnlineDeviceUpgradeInfo) {
        holder.setText(R.id.tv_name, item.moduleName ?: item.moduleModel)
        holder.setText(R.id.tv_version, listOfNotNull(item.version, item.newVersion).joinToString(" > "))
        val status = DeviceUpgradeStatusEnum.values().firstOrNull { it.status == item.status }
        holder.setText(R.id.tv_status, status?.let { context.getString(it.resId) } ?: "")
        holder.getView<View>(R.id.tv_upgrade).visibility =
            if (status == DeviceUpgradeStatusEnum.allowance || status == DeviceUpgradeStatusEnum.failed) View.VISIBLE else View.GONE
        holder.getView<View>(R.id.tv_cancel).visibility =
            if (status == DeviceUpgradeStatusEnum.ready) View.VISIBLE else View.GONE
    }
}

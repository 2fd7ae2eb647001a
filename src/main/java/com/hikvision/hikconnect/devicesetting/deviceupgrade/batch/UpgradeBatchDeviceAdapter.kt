/*
 * Fills each row of a batch device upgrade list from DeviceInfoHolder2 items in the inherited
 * dataList. bindItem maps the device's upgrade status to a status indicator and detail message,
 * and maps the item's displayMode to the checkbox drawable and check state. Tapping a row hands
 * the device serial to the device settings service found through ARouter. Toggling the checkbox
 * writes the new state back into the item's displayMode, so the next bind shows it again. The
 * checkbox listener is removed before the check state is restored and attached again afterwards.
 */
package com.hikvision.hikconnect.devicesetting.deviceupgrade.batch

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.base.frame.listfragment.BaseRecycleViewAdapter
import com.hikvision.hikconnect.sdk.arouter.DeviceSettingService

import unnamed.CloudDomainProvider
import unnamed.CommonHelpers
import unnamed.DeviceInfoHolder2
import unnamed.R
import unnamed.updateDeviceSettings

class UpgradeBatchDeviceAdapter : BaseRecycleViewAdapter<DeviceInfoHolder2>() {
    override fun createItemView(parent: ViewGroup?, viewType: Int): View {
        // The view is inflated against the parent for its layout params, but attachToRoot is false
        // so the RecyclerView adds it itself; parent!! throws if the parent is null.
        return CommonHelpers.inflaterFromGroup(parent!!, "parent").inflate(R.layout.item_upgrade_batch_device, parent, false)
    }

    override fun bindItem(holder: BaseRecycleViewAdapter.ViewHolder, position: Int, viewType: Int) {
        // The item is read fresh from dataList on every bind, so a row always shows the holder's
        // current status, progress and displayMode.
        val item = dataList[position]
        holder.itemView.findViewById<TextView>(R.id.tv_item_batch_upgrade_device_name).text = item.deviceInfo.deviceName
        val upgradeStatus = item.deviceInfo.upgradeStatus
        val upgradeProgress = item.deviceInfo.upgradeProgress
        // 0 = upgrading, 1 = rebooting, 14 = waiting, 3 / 17 = failed, -1 = idle (failed if an error code is set)
        when (upgradeStatus) {
            -1, 2, 3, 17 -> {
                // Statuses -1, 2, 3 and 17 share the idle indicator; every branch sets all
                // indicators explicitly because a recycled row may still show another state.
                holder.itemView.findViewById<TextView>(R.id.tv_item_batch_upgrade_status_idle).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_item_batch_upgrade_status_upgrading).visibility = View.GONE
                holder.itemView.findViewById<ProgressBar>(R.id.tv_item_batch_upgrade_status_waiting).visibility = View.GONE
                val errorContainer = holder.itemView.findViewById<LinearLayout>(R.id.ll_item_batch_upgrade_status_content)
                // Worked cases: status 2 hides the detail block; -1 with error code 0 hides it; -1
                // with error code 5 shows it with the fail text; 3 and 17 always show it.
                if (upgradeStatus == 2 || (upgradeStatus == -1 && item.deviceInfo.upgradeErrorCode == 0)) {
                    errorContainer.visibility = View.GONE
                } else {
                    // The region hint is set on every failure bind in both directions, so a
                    // recycled row cannot keep it from an earlier region check.
                    errorContainer.visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.tv_item_batch_upgrade_device_status_content).setText(R.string.device_upgrade_fail)
                    // The extra failure hint is only shown for region 247
                    holder.itemView.findViewById<TextView>(R.id.tv_item_batch_upgrade_device_failed_content_vietnam).visibility =
                        if (CloudDomainProvider.getRegionId() == 247) View.VISIBLE else View.GONE
                }
            }
            // Upgrading shows the raw progress as text, for example upgradeProgress 42 gives
            // "42%"; the value is not clamped or checked here.
            0 -> {
                holder.itemView.findViewById<TextView>(R.id.tv_item_batch_upgrade_status_idle).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.tv_item_batch_upgrade_status_upgrading).visibility = View.VISIBLE
                holder.itemView.findViewById<ProgressBar>(R.id.tv_item_batch_upgrade_status_waiting).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.tv_item_batch_upgrade_status_upgrading).text =
                    upgradeProgress.toString() + "%"
                holder.itemView.findViewById<LinearLayout>(R.id.ll_item_batch_upgrade_status_content).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_item_batch_upgrade_device_status_content).setText(R.string.upgrade_status_upgrading)
                // Hidden here so a recycled row that showed a failure does not keep the region
                // hint.
                holder.itemView.findViewById<TextView>(R.id.tv_item_batch_upgrade_device_failed_content_vietnam).visibility =
                    View.GONE
            }
            // Rebooting uses the same layout as upgrading, progress text included, and only the
            // detail message differs.
            1 -> {
                holder.itemView.findViewById<TextView>(R.id.tv_item_batch_upgrade_status_idle).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.tv_item_batch_upgrade_status_upgrading).visibility = View.VISIBLE
                holder.itemView.findViewById<ProgressBar>(R.id.tv_item_batch_upgrade_status_waiting).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.tv_item_batch_upgrade_status_upgrading).text =
                    upgradeProgress.toString() + "%"
                holder.itemView.findViewById<LinearLayout>(R.id.ll_item_batch_upgrade_status_content).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_item_batch_upgrade_device_status_content).setText(R.string.upgrade_status_rebooting)
                holder.itemView.findViewById<TextView>(R.id.tv_item_batch_upgrade_device_failed_content_vietnam).visibility =
                    View.GONE
            }
            // Waiting shows only the progress spinner, with no percentage and no detail block.
            14 -> {
                holder.itemView.findViewById<TextView>(R.id.tv_item_batch_upgrade_status_idle).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.tv_item_batch_upgrade_status_upgrading).visibility = View.GONE
                holder.itemView.findViewById<ProgressBar>(R.id.tv_item_batch_upgrade_status_waiting).visibility = View.VISIBLE
                holder.itemView.findViewById<LinearLayout>(R.id.ll_item_batch_upgrade_status_content).visibility = View.GONE
            }
            else -> {
                // Any status not listed above, such as 5, falls back to the idle label with no
                // detail block.
                holder.itemView.findViewById<TextView>(R.id.tv_item_batch_upgrade_status_idle).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_item_batch_upgrade_status_upgrading).visibility = View.GONE
                holder.itemView.findViewById<ProgressBar>(R.id.tv_item_batch_upgrade_status_waiting).visibility = View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.ll_item_batch_upgrade_status_content).visibility = View.GONE
            }
        }
        // Detach the listener of a recycled view so restoring the check state does not change the previous item
        holder.itemView.findViewById<AppCompatCheckBox>(R.id.checkbox_item_batch_upgrade_device_checkbox).setOnCheckedChangeListener(null)
        // 1 = checked, 2 = unchecked, 3 = disabled
        when (item.displayMode) {
            // Modes 1 and 2 both use the red selector and differ only in the check state they
            // restore.
            1 -> {
                holder.itemView.findViewById<AppCompatCheckBox>(R.id.checkbox_item_batch_upgrade_device_checkbox)
                    .setButtonDrawable(R.drawable.red_check_selector)
                holder.itemView.findViewById<AppCompatCheckBox>(R.id.checkbox_item_batch_upgrade_device_checkbox).isChecked = true
            }
            2 -> {
                holder.itemView.findViewById<AppCompatCheckBox>(R.id.checkbox_item_batch_upgrade_device_checkbox)
                    .setButtonDrawable(R.drawable.red_check_selector)
                holder.itemView.findViewById<AppCompatCheckBox>(R.id.checkbox_item_batch_upgrade_device_checkbox).isChecked = false
            }
            // Mode 3 only swaps in the disabled drawable and leaves the check state as the reused
            // view held it.
            3 -> {
                holder.itemView.findViewById<AppCompatCheckBox>(R.id.checkbox_item_batch_upgrade_device_checkbox)
                    .setButtonDrawable(R.drawable.check_disable)
            }
        }
        // The click listener is set again on each bind so it captures this position's item, not
        // one from a recycled row.
        holder.itemView.setOnClickListener {
            openDeviceSettings(item, it)
        }
        // The listener is attached only after the state above is restored, so only later user
        // toggles reach updateSelectState.
        holder.itemView.findViewById<AppCompatCheckBox>(R.id.checkbox_item_batch_upgrade_device_checkbox).setOnCheckedChangeListener { buttonView, isChecked ->
            updateSelectState(item, buttonView, isChecked)
        }
    }

    /**
     * Looks up the DeviceSettingService through ARouter on every call and passes it, the view's
     * context and the device serial to updateDeviceSettings.
     */
    fun openDeviceSettings(model: DeviceInfoHolder2, view: View) {
        val deviceSettingService = ARouter.getInstance().navigation(DeviceSettingService::class.java)
        updateDeviceSettings(deviceSettingService, view.context, model.deviceInfo.deviceSerial)
    }

    /**
     * Maps the check state to displayMode 1 or 2 on the shared holder; no notify is issued because
     * the checkbox already shows the new state.
     */
    fun updateSelectState(model: DeviceInfoHolder2, buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            model.displayMode = 1
        } else {
            model.displayMode = 2
        }
    }

}

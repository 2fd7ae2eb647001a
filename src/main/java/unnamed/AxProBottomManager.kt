/*
 * Drives the bottom button strip of an alarm-panel card in a camera list. bindData stores the
 * item's device info as the tag of the away-arm, stay-arm, disarm and clear-alarm buttons. The one
 * shared onClick reads that tag back to find the device. bindData also dims the strip when the
 * device is offline and shows a last-update line from AxProDataCache. onClick ignores offline or
 * force-upgrade devices and reports disabled ones to the listener. Otherwise it logs a button
 * event chosen by AxProDataCache.isNewPage and calls the matching listener method.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hikvision.hikconnect.axiom2.impl.cache.model.AXProHomeDeviceInfo
import com.hikvision.hikconnect.cameralist.base.adapter.manager.BaseViewHolderManager
import com.hikvision.hikconnect.utils.times.DateTimeUtil

class AxProBottomManager(val listener: CameraListItemClickListener, val context: Context) : BaseViewHolderManager<Any, BaseViewHolder>(),
    View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.card_axpro_bottom_layout
    }

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        val viewHolder = AxProViewHolder(createItemView(parent))
        viewHolder.contentLayout.setOnClickListener(null)
        // The manager is the click listener for all four buttons, so onClick only works once
        // bindData has set each button's tag.
        viewHolder.awayArmButton.setOnClickListener(this)
        viewHolder.stayArmButton.setOnClickListener(this)
        viewHolder.disarmButton.setOnClickListener(this)
        viewHolder.clearAlarmButton.setOnClickListener(this)
        return viewHolder
    }

    override fun bindData(item: Any, viewHolder: BaseViewHolder) {
        val axProListItem = item as AxProListItem
        val axProViewHolder = viewHolder as AxProViewHolder
        // Offline devices only get a dimmed strip here. Their clicks still arrive and are dropped
        // in onClick.
        if (axProListItem.deviceInfo.isOnline) {
            axProViewHolder.buttonLayout.alpha = 1.0f
        } else {
            axProViewHolder.buttonLayout.alpha = 0.4f
        }
        // Tags are reset on every bind because holders are recycled, and a stale tag would send
        // the click to the previous device.
        axProViewHolder.awayArmButton.tag = axProListItem.deviceInfo
        axProViewHolder.stayArmButton.tag = axProListItem.deviceInfo
        axProViewHolder.clearAlarmButton.tag = axProListItem.deviceInfo
        axProViewHolder.disarmButton.tag = axProListItem.deviceInfo
        val cache: AXProHomeDeviceInfo? =
            AxProDataCache.getDeviceInfo(axProListItem.deviceInfo.deviceID)
        // The update line is hidden when there is no cache entry, no timestamp, or the device is
        // offline; returning early skips the formatting below.
        if (cache?.lastUpdateTime == null || !axProListItem.deviceInfo.isOnline) {
            axProViewHolder.updateTimeView.visibility = View.GONE
            return
        }
        axProViewHolder.updateTimeView.visibility = View.VISIBLE
        val now = DateTimeUtil.formatDateTime(System.currentTimeMillis())
        val timeString = DateTimeUtil.formatDateTime(cache.lastUpdateTime!!)
        // If the update time and the current time format to the same first space-separated piece
        // (for example "<date> <time>" on the same date), only "<time>" is shown. A different
        // first piece, or a string with no space, shows the full string. Indexing [0] is always
        // valid because split returns at least one element.
        val timeStringArray = timeString.split(" ".toRegex()).toTypedArray()
        if (!now.startsWith(timeStringArray[0]) || timeStringArray.size <= 1) {
            axProViewHolder.updateTimeView.text = context.getString(R.string.home_time_update_tip, timeString)
        } else {
            axProViewHolder.updateTimeView.text = context.getString(R.string.home_time_update_tip, timeStringArray[1])
        }
    }

    override fun onClick(view: View?) {
        val tag = view?.tag
        if(tag is DeviceInfo2){
            if (!(tag).isOnline) return
            if(!tag.isEnable){
                listener.onDeviceDisabled()
                return
            }
            // Devices needing a forced upgrade ignore the click without telling the listener.
            if(tag.isNeedForceUpgradeDevice){
                return
            }

            // view cannot be null here, because a non-null tag was read from it.
            when (view!!.id) {
                R.id.iv_away_arm -> {
                    // Each button logs one of two event codes depending on
                    // AxProDataCache.isNewPage, then forwards the tagged device.
                    if (AxProDataCache.isNewPage) {
                        CommonHelpers.logAppBtnEvent(100050)
                    } else {
                        CommonHelpers.logAppBtnEvent(100060)
                    }
                    listener.onAwayArm(tag)
                }

                R.id.iv_stay_arm -> {
                    if (AxProDataCache.isNewPage) {
                        CommonHelpers.logAppBtnEvent(100049)
                    } else {
                        CommonHelpers.logAppBtnEvent(100059)
                    }
                    listener.onStayArm(tag)
                }

                R.id.iv_disarm -> {
                    if (AxProDataCache.isNewPage) {
                        CommonHelpers.logAppBtnEvent(100051)
                    } else {
                        CommonHelpers.logAppBtnEvent(100061)
                    }
                    listener.onDisarm(tag)
                }

                R.id.iv_clear_alarm -> {
                    if (AxProDataCache.isNewPage) {
                        CommonHelpers.logAppBtnEvent(100052)
                    } else {
                        CommonHelpers.logAppBtnEvent(100062)
                    }
                    listener.onClearAlarm(tag)
                }
            }
        }


    }
}

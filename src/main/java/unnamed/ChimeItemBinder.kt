/*
 * Binds a chime card. After the common data, it reads the chime music state stored as JSON in the
 * device status optionals. For an online device with parsed state, it shows a do-not-disturb icon
 * that toggles the volume. A toggle sends the new JSON through the click listener and, only on a
 * true reply, writes it back to the status info, saves it and posts a channel-list refresh on the
 * default EventBus. Taps on the operate area open the chime detail for online devices, and a
 * disabled device gets a mask that opens the chime settings.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hikvision.hikconnect.sdk.device.ChimeMusicInfo
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.utils.JsonUtils

import org.greenrobot.eventbus.EventBus

class ChimeItemBinder(
    clickListener: CameraListItemClickListener, context: Context
) : DeviceCardAdapter(clickListener, context) {
    override fun getItemLayoutId(): Int {
        return R.layout.card2_adapter_chime_item
    }

    override fun bindData(item: Any, holder: BaseViewHolder) {
        val chime = item as ChimeListItem
        val cHolder = holder as DeviceOperateViewHolder
        bindCommonData(chime, chime.deviceInfo, cHolder)
        cHolder.entranceLayout.setOnClickListener { }
        val deviceInfo = chime.deviceInfo
        // Only a DeviceInfoEx carries status info; any other device info leads to the default
        // string being parsed below.
        val deviceInfoEx = if (deviceInfo is DeviceInfoEx) deviceInfo else null
        val statusInfo = deviceInfoEx?.statusInfo
        val defaultStr = ""
        val chimeStatusData =
            JsonUtils.fromJson(
                statusInfo?.optionals?.chimeMusic ?: defaultStr,
                ChimeMusicInfo::class.java
            ) as ChimeMusicInfo?
        if (chimeStatusData != null && chime.deviceInfo.isOnline) {
            cHolder.disturbIcon.visibility = View.VISIBLE
            //audio on or off
            val disableDisturb =
                if (chimeStatusData.volume != null && chimeStatusData.volume!! > 0) true else false
            cHolder.disturbIcon.setImageResource(if (disableDisturb) R.drawable.ic_common_message_close_disturb else R.drawable.ic_common_message_open_disturb)
            cHolder.disturbIcon.setOnClickListener { v: View? ->
                val newChimeMusicInfo = ChimeMusicInfo()
                // Doorbell and PIR values are copied unchanged so that only the volume differs in
                // the sent JSON.
                newChimeMusicInfo.doorbell =
                    chimeStatusData.doorbell //record, do not set
                newChimeMusicInfo.pir = chimeStatusData.pir //record, do not set
                if (disableDisturb) {
                    newChimeMusicInfo.volume = 0
                } else {
                    newChimeMusicInfo.volume = 80
                }
                clickListener.updateChimeMusic(
                    chime.deviceInfo,
                    JsonUtils.toJson(newChimeMusicInfo)
                ) { data ->
                    if (data as Boolean) {
                        // With no status info the safe calls skip the local update and the save,
                        // but the refresh is still posted.
                        statusInfo?.optionals?.chimeMusic =  //record the new chime status info
                            JsonUtils.toJson(newChimeMusicInfo)
                        statusInfo?.save()
                        CommonHelpers.postRefreshChannelList(EventBus.getDefault())
                    }
                }
            }
        } else {
            cHolder.disturbIcon.visibility = View.GONE
        }
        cHolder.operateLayout?.setOnClickListener { v: View? ->
            //to chime interface
            if (chime.deviceInfo.isOnline) {
                ChimeDetailNavigator.openChimeDetail(
                    context, chime.deviceInfo,
                    chimeStatusData?.volume ?: 0
                )
            }
        }
        val enable = chime.deviceInfo.isEnable
        if (enable) {
            cHolder.disableMaskLayout?.visibility = View.GONE
        } else {
            cHolder.disableMaskLayout?.visibility = View.VISIBLE
            cHolder.disableMaskLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    clickListener.openChimeSetting()
                }
            })
        }
    }

    override fun getDeviceIcon(deviceInfo: DeviceInfo2): Int {
        return R.drawable.icon_home_logo_chime
    }

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        val view = inflateItemView(parent)
        // bindData casts the holder to DeviceOperateViewHolder, so that type must be created here.
        return DeviceOperateViewHolder(view)
    }
}

/*
 * Binds a camera-list card row of four scene-mode icons for one device and handles taps on them.
 * bindViewHolder shows the row only when the device supports scene switching and resets all icons
 * to their unselected images. For online devices it then highlights the icon matching the mode
 * cached in VisSceneCache, and it dims the row for offline devices. Each icon carries the device
 * as its tag, and the shared click handler reads it back and reports a mode from 1 to 4 chosen by
 * view id.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hikvision.hikconnect.cameralist.base.adapter.manager.BaseViewHolderManager
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx

class SceneModeViewHolderManager(@JvmField val cameraListClickListener: CameraListItemClickListener,
                                 context: Context) : BaseViewHolderManager<Any, BaseViewHolder>(), View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.card2_vis_bottom_operate_item
    }

    override fun bindViewHolder(data: Any, viewHolder: BaseViewHolder) {
        // data must be a BaseDeviceInfoPresenter whose deviceInfo is a DeviceInfoEx, and
        // viewHolder a SceneModeViewHolder, or these casts throw.
        val re = data as BaseDeviceInfoPresenter
        val holder = viewHolder as SceneModeViewHolder
        val deviceInfo = re.deviceInfo as DeviceInfoEx
        val deviceSupport = deviceInfo.deviceSupport
        if (deviceSupport != null && deviceSupport.supportSceneSwitch == 1) {
            holder.operateLayout.visibility = View.VISIBLE
        } else {
            holder.operateLayout.visibility = View.GONE
        }
        // The reset is needed because holders are reused; without it a previous device's selected
        // icon would stay lit.
        holder.stayIcon.setImageResource(R.drawable.ic_icon_stay_arm_n)
        holder.awayIcon.setImageResource(R.drawable.ic_icon_away_arm_n)
        holder.sleepIcon.setImageResource(R.drawable.ic_icon_sleep_patterns_n)
        holder.customIcon.setImageResource(R.drawable.ic_icon_custom_mode_n)
        if (deviceInfo.isOnline) {
            holder.operateLayout.alpha = 1.0f
            val currentScene = VisSceneCache.modeMap[deviceInfo.deviceID]
            // A missing cached mode counts as 0 and highlights nothing; a cached 3, for example,
            // selects the sleep icon.
            when (currentScene ?: 0) {
                1 -> holder.stayIcon.setImageResource(R.drawable.ic_icon_stay_arm_s)
                2 -> holder.awayIcon.setImageResource(R.drawable.ic_icon_away_arm_s)
                3 -> holder.sleepIcon.setImageResource(R.drawable.ic_icon_sleep_patterns_s)
                4 -> holder.customIcon.setImageResource(R.drawable.ic_icon_custom_mode_s)
                else -> {}
            }
        } else {
            // Offline rows stay visible at 40% opacity, and onClick ignores taps on them.
            holder.operateLayout.alpha = 0.4f
        }
        holder.stayIcon.tag = re.deviceInfo
        holder.awayIcon.tag = re.deviceInfo
        holder.sleepIcon.tag = re.deviceInfo
        holder.customIcon.tag = re.deviceInfo
    }

    override fun createViewHolder(viewGroup: ViewGroup): BaseViewHolder {
        val inflate = inflate(viewGroup)
        val holder = SceneModeViewHolder(inflate)
        // Removes any click listener from the root so that only the four icons respond.
        holder.root.setOnClickListener(null)
        holder.stayIcon.setOnClickListener(this)
        holder.awayIcon.setOnClickListener(this)
        holder.sleepIcon.setOnClickListener(this)
        holder.customIcon.setOnClickListener(this)
        return holder
    }

    override fun onClick(v: View?) {
        // Taps count only when the tag is a DeviceInfo2 and the device is online; home, away,
        // sleep and custom map to 1 to 4, the same numbers bindViewHolder reads from the cache.
        if (v?.tag is DeviceInfo2) {
            val deviceInfo = v.tag as DeviceInfo2
            if (deviceInfo.isOnline) {
                when (v.id) {
                    R.id.iv_home_mode -> cameraListClickListener.onSceneModeClick(deviceInfo, 1)
                    R.id.iv_away_mode -> cameraListClickListener.onSceneModeClick(deviceInfo, 2)
                    R.id.iv_sleep_mode -> cameraListClickListener.onSceneModeClick(deviceInfo, 3)
                    R.id.iv_custom_mode -> cameraListClickListener.onSceneModeClick(deviceInfo, 4)
                }
            }
        }
    }
}

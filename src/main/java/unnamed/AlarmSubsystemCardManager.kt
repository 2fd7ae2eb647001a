/*
 * Binds one alarm subsystem card in the camera list and turns taps on its icons into alarm, arm
 * and disarm requests. bindItem fills the holder from a SubsysInfo and stores that same object as
 * the tag of all three icons. onClick reads the tag back, looks up the device in
 * DeviceInfoExt.deviceInfoExMap and forwards the action to itemClickListener. The manager is the
 * single click listener for every card, so all per-card data travels through the tags.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hikvision.hikconnect.axiom2.constant.SubStatusEnum
import com.hikvision.hikconnect.cameralist.base.adapter.manager.BaseViewHolderManager
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import java.io.File
import kotlin.math.abs

/**
 * pictureResIds holds eight fallback backgrounds. bindItem takes its index modulo 8, so the list
 * must keep at least eight entries.
 */
public class AlarmSubsystemCardManager(

    private val itemClickListener: CameraListItemClickListener,
    private val context: Context,) : View.OnClickListener, BaseViewHolderManager() {
    //默认图片资源ID
    private val pictureResIds = arrayListOf<Int>(
        R.drawable.image_default_picture_subsystem_01,
        R.drawable.image_default_picture_subsystem_02,
        R.drawable.image_default_picture_subsystem_03,
        R.drawable.image_default_picture_subsystem_04,
        R.drawable.image_default_picture_subsystem_05,
        R.drawable.image_default_picture_subsystem_06,
        R.drawable.image_default_picture_subsystem_07,
        R.drawable.image_default_picture_subsystem_08,
    )
    override fun getLayoutId(): Int {
        return R.layout.card2_area_two_item_layout
    }

    /**
     * Both casts are unchecked. data must be a SubsysInfo and the holder must come from
     * createViewHolder, or a ClassCastException is thrown.
     */
    override fun bindViewHolder(data: Any?, viewHolder: BaseViewHolder?) {
        bindItem(data as SubsysInfo,viewHolder as SubsystemViewHolder)
    }

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        return SubsystemViewHolder(inflateItemView(parent))
    }

    /**
     * Each branch sets visibility, text and images again, because holders are recycled and would
     * otherwise show the previous card's state.
     */
    fun bindItem(data: SubsysInfo,viewHolder: SubsystemViewHolder) {
        viewHolder.subsystemName.setText(data.name)
        viewHolder.alarmIcon.setOnClickListener(this)
        viewHolder.stayArmIcon.setOnClickListener(this)
        viewHolder.awayArmIcon.setOnClickListener(this)
        // The tag is the only way onClick learns which subsystem was tapped.
        viewHolder.alarmIcon.tag = data
        viewHolder.stayArmIcon.tag = data
        viewHolder.awayArmIcon.tag = data

        // alarm is a nullable flag. Only true shows the alarm icon; false and null both take the
        // arming branch.
        if (data.alarm == true) {
            viewHolder.statusText.setText(com.hikvision.hikconnect.axiom2.R.string.alarming)
            viewHolder.alarmIcon.visibility = View.VISIBLE
            viewHolder.stayArmIcon.visibility = View.GONE
            viewHolder.awayArmIcon.visibility = View.GONE
        } else {
            viewHolder.alarmIcon.visibility = View.GONE
            viewHolder.stayArmIcon.visibility = View.VISIBLE
            viewHolder.awayArmIcon.visibility = View.VISIBLE
            // The status text is cleared first, so a null status leaves no stale text.
            viewHolder.statusText.text = ""
            // These are the defaults for any ordinal the when below does not list.
            viewHolder.stayArmIcon.setImageResource(R.drawable.ax2_to_stay_arm)
            viewHolder.awayArmIcon.setImageResource(R.drawable.ax2_to_away_arm)
            data.status?.let {
                viewHolder.statusText.setText(it.textResId)
                // 按状态枚举序号切换布防图标
                when (it.ordinal) {
                    // Ordinal 0 shows the stay icon in its armed image and ordinal 1 the away
                    // icon. Ordinals 2 and 3 keep both icons in their to-arm images. The mapping
                    // depends on the enum's declaration order.
                    0 -> {
                        viewHolder.stayArmIcon.setImageResource(R.drawable.axiom2_subsys_stay_arm)
                        viewHolder.awayArmIcon.setImageResource(R.drawable.ax2_to_away_arm)
                    }
                    1 -> {
                        viewHolder.stayArmIcon.setImageResource(R.drawable.ax2_to_stay_arm)
                        viewHolder.awayArmIcon.setImageResource(R.drawable.axiom2_subsys_away_arm)
                    }

                    2,
                    3 -> {
                        viewHolder.stayArmIcon.setImageResource(R.drawable.ax2_to_stay_arm)
                        viewHolder.awayArmIcon.setImageResource(R.drawable.ax2_to_away_arm)
                    }
                }
            }
        }
        // When no existing local file is found, the fallback index is abs(id - 1) % 8. For
        // example, id 1 gives index 0, id 8 gives 7, id 9 wraps to 0, and id 0 gives abs(-1) % 8 =
        // 1.
        val image = data.picture
        if (!image.isNullOrEmpty() && File(image).exists()) {
            Glide.with(context).load(image).build()
                .into(viewHolder.backgroundImage)
        } else {
            //自定义加载图片资源
            Glide.with(context).load(pictureResIds[abs(data.id-1)%8]).into(viewHolder.backgroundImage)
        }
    }

    /**
     * Taps are ignored when the view has no SubsysInfo tag or the device is unknown or offline. A
     * disabled device only triggers onDeviceNotEnabled.
     */
    override fun onClick(v: View?) {
        val data = v?.tag
        if (data is SubsysInfo) {
            val deviceInfo = DeviceInfoExt.deviceInfoExMap[data.deviceId]
            if (deviceInfo == null || !deviceInfo.isOnline) return
            if (!deviceInfo.isEnable) {
                // 设备禁用
                itemClickListener.onDeviceNotEnabled()
                return
            }
            when (v!!.id) {
                R.id.iv_alarm -> {
                    itemClickListener.onAlarmClick(deviceInfo, data.id)
                }
                R.id.iv_away_arm -> {
                    // With detail logging off, both arm icons log the same event code. With it on,
                    // a code specific to the chosen action is logged instead.
                    if (!AxProDataCache.detailLogEnabled){
                        logAppBtnEvent(100056)
                    }
                    // 离家布防/撤防
                    if (data.status == SubStatusEnum.away) {
                        if (AxProDataCache.detailLogEnabled) {
                            logAppBtnEvent(100047)
                        }
                        // The away icon works as a toggle: tapping it while already away disarms,
                        // and any other status arms away.
                        itemClickListener.onDisarmClick(deviceInfo, data.id)
                    } else {
                        if (AxProDataCache.detailLogEnabled) {
                            logAppBtnEvent(100046)
                        }
                        itemClickListener.onArmAwayClick(deviceInfo, data.id)
                    }
                }
                R.id.iv_stay_arm -> {
                    if (!AxProDataCache.detailLogEnabled) {
                        logAppBtnEvent(100056)
                    }
                    // 在家布防/撤防
                    if (data.status == SubStatusEnum.stay) {
                        if (AxProDataCache.detailLogEnabled) {
                            logAppBtnEvent(100047)
                        }
                        // The stay icon uses the same toggle, keyed on the stay status.
                        itemClickListener.onDisarmClick(deviceInfo, data.id)
                    } else {
                        if (AxProDataCache.detailLogEnabled) {
                            logAppBtnEvent(100045)
                        }
                        itemClickListener.onArmStayClick(deviceInfo, data.id)
                    }
                }
            }
        }
    }
}

/*
 * Base for the device cards of a camera list. Subclasses supply the logo resource and layout id,
 * and fillViewHolder (reached through bindData or bindCommonData) redraws the shared parts of a
 * DeviceCardViewHolder from an IDeviceInfo. Each bind first empties the two status-bar layouts,
 * then appends icons and tags through the add helpers, so the order of those calls is the order
 * the icons appear in. The upgrade, sharing, local, hosted, health and risk marks are set to shown
 * or hidden on every bind, so a reused holder never keeps another device's state. Clicks go to the
 * listener passed in, to a settings service looked up when tapped, or to a CameraMoreDialog, and
 * subclasses can change the open rules for multi-channel, wireless AP and the upgrade dot.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hikvision.hikconnect.cameralist.base.adapter.manager.BaseViewHolderManager
import com.hikvision.hikconnect.sdk.arouter.DeviceSettingService
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup
import com.hikvision.hikconnect.utils.SPManager
import com.ys.devicemgr.model.filter.DeviceWifiInfo

/**
 * The model is typed Any, and fillViewHolder only reads it when it is a BaseDeviceInfoPresenter.
 * The context passed here builds every view the helpers create.
 */
abstract class DeviceCardAdapter constructor(
    val iCameraListItemClickListener: CameraListItemClickListener, val context: Context
) : BaseViewHolderManager<Any, BaseViewHolder>(){

    private val internalAdapter by lazy {
        GenericAdapterBase<BaseViewHolder>(context)
    }

    /** The listener, under the name the cards use. */
    val clickListener get() = iCameraListItemClickListener

    val itemClickListener get() = iCameraListItemClickListener

    /** The card's layout, under the name some cards give it. */
    open fun getItemLayoutId(): Int = getLayoutResId()

    /**
     * getLayoutId resolves through getItemLayoutId to this method. A subclass that overrides
     * neither ends up with layout id 0, and overriding either one is enough.
     */
    open fun getLayoutResId(): Int = 0

    override fun getLayoutId(): Int = getItemLayoutId()

    /**
     * Same as bindData. Both only forward to fillViewHolder with the arguments reordered.
     */
    fun bindCommonData(model: Any, data: IDeviceInfo, viewHolder: DeviceCardViewHolder) = fillViewHolder(viewHolder, model, data)

    /**
     * True for any model in the IPC group, for YS_LC1, or for a device reporting exactly one
     * channel. fillViewHolder uses it to pick SD-card rather than hard-disk storage icons.
     */
    fun isSingleChannel(data: IDeviceInfo): Boolean {
        return DeviceModelGroup.IPC.isBelong(
            data.enumModel) || DeviceModel.YS_LC1 == data.enumModel || data.supportChannelNum == 1
    }

    /**
     * Appends a 16x16 dp icon with a 4 dp end margin to the back layout. That layout is emptied at
     * the start of fillViewHolder, so a subclass must call this after that call or the icon is
     * lost.
     */
    fun addStartIcon(viewHolder: DeviceCardViewHolder, iconRes: Int) {
        val lp: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
            AppUtils.dpToPx(
                context,
                16f
            ), AppUtils.dpToPx(context, 16f)
        )
        lp.setMarginEnd(AppUtils.dpToPx(context, 4f))
        val imageView = ImageView(context)
        imageView.setImageResource(iconRes)
        viewHolder.statusBarBackLayout.addView(imageView, lp)
    }

    /**
     * Same size and margin as addStartIcon, but the icon goes into the front layout.
     * fillViewHolder adds its status, battery, wifi and storage icons here, in that order.
     */
    fun addEndIcon(viewHolder: DeviceCardViewHolder, iconRes: Int) {
        val lp = LinearLayout.LayoutParams(
            AppUtils.dpToPx(
                context,
                16f
            ), AppUtils.dpToPx(context, 16f)
        )
        lp.setMarginEnd(AppUtils.dpToPx(context, 4f))
        val imageView = ImageView(context)
        imageView.setImageResource(iconRes)
        //添加到statusBarFrontLayout
        viewHolder.statusBarFrontLayout.addView(imageView, lp)
    }

    /**
     * The tag is 16 dp high and as wide as its text. The text is 10sp in black_a40, kept to one
     * line and cut with an ellipsis at the end when too long.
     */
    fun addTextTag(viewHolder: DeviceCardViewHolder, content: String) {
        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            AppUtils.dpToPx(context, 16f)
        )
        lp.setMarginEnd(AppUtils.dpToPx(context, 4f))
        lp.gravity = Gravity.CENTER

        val textView = TextView(context)
        textView.text = content
        textView.textSize = 10f
        textView.setTextColor(textView.context.resources.getColor(R.color.black_a40))
        textView.gravity = Gravity.CENTER
        textView.maxLines = 1
        textView.ellipsize = TextUtils.TruncateAt.END
        viewHolder.statusBarBackLayout.addView(textView, lp)
    }

    /**
     * Adds a 1x10 dp bar in black_a25 with 4 dp before it and 8 dp after it, as a separator
     * between back-layout items.
     */
    fun addDivider(viewHolder: DeviceCardViewHolder) {
        val lp = LinearLayout.LayoutParams(
            AppUtils.dpToPx(
                context,
                1f
            ), AppUtils.dpToPx(context, 10f)
        )
        lp.setMarginStart(AppUtils.dpToPx(context, 4f))
        lp.setMarginEnd(AppUtils.dpToPx(context, 8f))
        val imageView = ImageView(context)
        imageView.setBackgroundColor(imageView.context.resources.getColor(R.color.black_a25))
        viewHolder.statusBarBackLayout.addView(imageView, lp)
    }

    /**
     * DVR gives the DVR logo, and NVR and ACUSENCE both give the NVR logo. IPC may get a bolt or
     * hemisphere logo, and every other model gets the default IPC logo.
     */
    fun getDeviceLogoRes(data: IDeviceInfo): Int {
        if (data.enumModel == DeviceModel.DVR) {
            return R.drawable.icon_home_logo_dvr
        } else if (data.enumModel == DeviceModel.NVR) {
            return R.drawable.icon_home_logo_nvr
        } else if (data.enumModel == DeviceModel.ACUSENCE) {
            return R.drawable.icon_home_logo_nvr
        } else if (data.enumModel == DeviceModel.IPC) {
            // Only a DeviceInfoEx carries the model string. Any other IDeviceInfo yields an empty
            // string and ends with the default IPC logo.
            val deviceInfo = data as? DeviceInfoEx
            val model = deviceInfo?.model ?: ""
            if (model.length >= 8 && (model.startsWith("DS-2CD1") || model.startsWith("DS-2CD2") || model.startsWith(
                    "DS-2CV1"
                ) || model.startsWith("DS-2CV2"))
            ) {
                // The length check of 8 guarantees that index 7 exists. With a matching prefix, an
                // eighth character of '0', '6' or 'T' gives the bolt icon, '1', '5' or '7' gives
                // the hemisphere icon, and any other character falls to the default.
                val typeChar = model[7]
                if (typeChar == '0' || typeChar == '6' || typeChar == 'T') {
                    return R.drawable.icon_home_ipc_bolt
                } else if (typeChar == '1' || typeChar == '5' || typeChar == '7') {
                    return R.drawable.icon_home_ipc_hemisphere
                }
            }
            return R.drawable.icon_home_logo_default_ipc
        } else {
            return R.drawable.icon_home_logo_default_ipc
        }
    }

    /**
     * Only the six listed model kinds can count as multi-channel, and only with more than one
     * entry in cameraListObj. A null list counts as 0, so an NVR with one camera returns false.
     */
    open fun hasMultipleChannels(data: IDeviceInfo): Boolean {
        if (data.enumModel == DeviceModel.IPC || data.enumModel == DeviceModel.DVR || data.enumModel == DeviceModel.NVR
            || data.enumModel == DeviceModel.INDOOR_STATION || data.enumModel == DeviceModel.ALARM_HOST || data.enumModel == DeviceModel.ALARM_BOX
        ) {
            val cameraList = data.cameraListObj
            return (cameraList?.size ?: 0) > 1
        }
        return false
    }

    /**
     * The resource shown in the card's logo view on each bind. getDeviceLogoRes is a ready
     * model-based mapping a subclass may return.
     */
    abstract fun getDeviceIcon(data: IDeviceInfo): Int


    @SuppressLint("SetTextI18n")
    fun bindData(model: Any, data: IDeviceInfo, viewHolder: DeviceCardViewHolder) {
        fillViewHolder(viewHolder,model,data)
    }

    /**
     * Runs from top to bottom: clear the status bar, then the logo and name, upgrade arrow,
     * sharing and local tags, end icons, title-bar marks, more or settings button, and finally the
     * multi-channel button.
     */
    fun fillViewHolder(
        viewHolder: DeviceCardViewHolder,
        model: Any,
        data: IDeviceInfo,
        ) {
        // Holders are reused, so both status-bar layouts are emptied before anything is added.
        // Without this, each rebind would append another copy of every icon.
        viewHolder.statusBarFrontLayout.removeAllViewsInLayout()
        viewHolder.statusBarBackLayout.removeAllViewsInLayout()

        // 设备Logo
        viewHolder.deviceLogoIv.setImageResource(getDeviceIcon(data))
        // Online devices show the logo at full opacity, offline ones at 0.4.
        if (data.isOnline) {
            viewHolder.deviceLogoIv.alpha = 1.0f
        } else {
            viewHolder.deviceLogoIv.alpha = 0.4f
        }

        // 设备名称
        var deviceName: String? = data.deviceName
        // A null or empty name falls back to the serial.
        if (deviceName.isNullOrEmpty()) deviceName = data.deviceSerial
        viewHolder.deviceNameTv.text = deviceName

        // The extension, status, wifi and disk data are read only from a DeviceInfoEx. For other
        // IDeviceInfo types this is null, so the battery and storage icons are skipped, the
        // default wireless check fails, and the upgrade helpers receive null.
        val deviceInfoEx = if (data is DeviceInfoEx) data else null

        // 升级红点
        if (data.isShowRedDot && shouldShowUpgradeDot(data)) {
            // The arrow shows only when the device flags a red dot and shouldShowUpgradeDot
            // agrees. DeviceUpgradeWarningHelper decides whether the dangerous variant is used.
            viewHolder.upgradeIv.visibility = View.VISIBLE
            if (DeviceUpgradeWarningHelper.isVulnerableDevice(deviceInfoEx?.deviceInfoExt)) {
                viewHolder.upgradeIv.setImageResource(R.drawable.card2_dangerous_device_upgrade_arrow)
            } else {
                viewHolder.upgradeIv.setImageResource(R.drawable.card2_device_upgrade_arrow)
            }
            // The settings service is looked up through the router at tap time, then opens the
            // about page with the device's extension info.
            viewHolder.upgradeIv.setOnClickListener {
                ARouter.getInstance().navigation(
                    DeviceSettingService::class.java
                ).openDeviceAbout(context, deviceInfoEx?.deviceInfoExt)
            }
        } else {
            viewHolder.upgradeIv.visibility = View.GONE
        }

        // 分享
        if (data.isSharing && !DeviceModelGroup.AXIOM.isBelong(data.enumModel)) {
            // The sharing tag stays hidden for the AXIOM group, even when the device is sharing.
            viewHolder.sharingTv.visibility = View.VISIBLE
        } else {
            viewHolder.sharingTv.visibility = View.GONE
        }

        // 本地设备
        if (data.isLocal) {
            viewHolder.localDeviceTagTv.visibility = View.VISIBLE
        } else {
            viewHolder.localDeviceTagTv.visibility = View.GONE
        }

        // 在线状态
        if (data.isOnline) {
            // The online or offline icon is the first end icon added on every bind, so it comes
            // before the battery, wifi and storage icons.
            viewHolder.deviceNameTv.setTextColor(context.getResources().getColor(R.color.c4))
            addEndIcon(viewHolder, R.drawable.ic_card_status_info_online)
        } else {
            viewHolder.deviceNameTv.setTextColor(context.getResources().getColor(R.color.c5))
            addEndIcon(viewHolder, R.drawable.ic_card_status_info_offline)
        }


        // 太阳能设备
        if (data.isOnline) {
            // Only online solar devices get a battery icon. A missing power value becomes 0 and
            // shows the disconnected icon. For example, 35 falls in 21..40 and shows the 40 icon,
            // while anything above 80, or below 0, shows the full icon.
            val isSolar = deviceInfoEx?.deviceInfoExt?.isSolarIPC
            if (isSolar == true) {
                val powerRemaining = deviceInfoEx?.statusInfo?.optionals?.powerRemaining?.toInt()
                val batteryLevel = powerRemaining ?: 0
                val batteryRes: Int =
                    when (batteryLevel) {
                        0 -> R.drawable.ic_info_battery_disconnect
                        in 1..20 -> R.drawable.ic_info_battery_20
                        in 21..40 -> R.drawable.ic_info_battery_40
                        in 41..60 -> R.drawable.ic_info_battery_60
                        in 61..80 -> R.drawable.ic_info_battery_80
                        else -> R.drawable.ic_info_battery_full
                    }
                addEndIcon(viewHolder, batteryRes)
            }
        }

        // AP信号强度
        val wifiInfo = deviceInfoEx?.deviceInfoExt?.wifiInfo
        if (isWirelessApSupported(deviceInfoEx, wifiInfo)) {
            val level = wifiInfo?.signalLevel ?: 0
            // Levels 0 to 4 each have their own icon. Any other value, or a missing level, shows
            // the level-0 icon.
            val wifiRes: Int = when (level) {
                0 -> R.drawable.ic_info_wifi_0
                1 -> R.drawable.ic_info_wifi_1
                2 -> R.drawable.ic_info_wifi_2
                3 -> R.drawable.ic_info_wifi_3
                4 -> R.drawable.ic_info_wifi_4
                else -> R.drawable.ic_info_wifi_0
            }
            addEndIcon(viewHolder, wifiRes)
        }

        // 存储卡状态
        if (deviceInfoEx != null && deviceInfoEx.deviceInfoExt?.deviceSupport?.supportDisk == 1) {
            // The storage icon appears only when supportDisk is exactly 1 and the device is
            // online. It is abnormal when the disk is abnormal or absent, and a missing statusInfo
            // gives the normal icon. For example, an online multi-channel NVR with no disk shows
            // the abnormal hard-disk icon.
            if (deviceInfoEx.isOnline) {
                val statusInfo = deviceInfoEx.statusInfo
                if (statusInfo != null && (statusInfo.isDiskAbnormal || statusInfo.isNoDisk)) {
                    if (isSingleChannel(data)) {
                        addEndIcon(
                            viewHolder,
                            R.drawable.ic_info_memory_sd_card_abnormal
                        )
                    } else {
                        addEndIcon(
                            viewHolder,
                            R.drawable.ic_info_hard_disk_status_abnormal
                        )
                    }
                } else {
                    if (isSingleChannel(data)) {
                        addEndIcon(
                            viewHolder,
                            R.drawable.ic_info_memory_sd_card_normal
                        )
                    } else {
                        addEndIcon(
                            viewHolder,
                            R.drawable.ic_info_hard_disk_status
                        )
                    }
                }
            }
        }

        // 伴随设备
        if (data.isHosted) {
            // Each of the three title-bar marks is set to either shown or gone on every bind,
            // which the interval check below relies on.
            viewHolder.hostedIv.visibility = View.VISIBLE
        } else {
            viewHolder.hostedIv.visibility = View.GONE
        }

        // 安全检测
        if (data.isHealthCheckEnable) {
            viewHolder.healthStatusIv.visibility = View.VISIBLE
        } else {
            viewHolder.healthStatusIv.visibility = View.GONE
        }

        // 存在风险
        if (data.hasRisk()) {
            viewHolder.riskStatusIv.visibility = View.VISIBLE
        } else {
            viewHolder.riskStatusIv.visibility = View.GONE
        }

        // This must run after the three marks above. The interval view shows whenever at least one
        // of the hosted, health or risk marks is visible.
        if (viewHolder.hostedIv.visibility == View.VISIBLE || viewHolder.healthStatusIv.visibility == View.VISIBLE || viewHolder.riskStatusIv.visibility == View.VISIBLE) {
            viewHolder.titleBarIntervalIv.visibility = View.VISIBLE
        } else {
            viewHolder.titleBarIntervalIv.visibility = View.GONE
        }

        // 更多设置
        val items = data.cameraListObj
        // A device that does not support sharing, and is either in NOT_SUPPORT_COLLECTION or has
        // no cameras, gets a direct settings button. Every other device gets a more button that
        // opens a CameraMoreDialog.
        if (!data.supportShare() && (DeviceModelGroup.NOT_SUPPORT_COLLECTION.isBelong(data.enumModel) || items.isNullOrEmpty())) {
            var hasNewMessage = false
            // The red icon variant is used only for an online IPC that is neither local nor shared
            // and whose message tip is not yet marked as read. An SPManager is created and
            // initialised with the application context on each such bind.
            if (data.enumModel == DeviceModel.IPC && data.isOnline && !data.isLocal && !data.isShared) {
                val spManager = SPManager().apply {
                    init(AppContextHolder.application)
                }
                if (!spManager.isMessageTipReaded()) {
                    hasNewMessage = true
                }
            }

            if (hasNewMessage) {
                viewHolder.moreIv.setImageResource(R.drawable.ic_home_card_title_red_setting)
            } else {
                viewHolder.moreIv.setImageResource(R.drawable.ic_home_card_title_setting)
            }
            viewHolder.moreIv.setOnClickListener {
                // When a warning is needed, onSettingsClick is handed to showUpgradeDialog as a
                // callback instead of being called directly.
                if (DeviceUpgradeWarningHelper.needsUpgradeWarning(data)) {
                    DeviceUpgradeWarningHelper.showUpgradeDialog(context, data.deviceSerial) {
                        iCameraListItemClickListener.onSettingsClick(data)
                    }
                } else {
                    iCameraListItemClickListener.onSettingsClick(data)
                }
            }
        } else {
            var hasNewMessage = false
            if (data.enumModel == DeviceModel.IPC && data.isOnline && !data.isLocal && !data.isShared) {
                val spManager = SPManager().apply {
                    init(AppContextHolder.application)
                }
                if (!spManager.isMessageTipReaded()) {
                    hasNewMessage = true
                }
            }

            if (hasNewMessage) {
                viewHolder.moreIv.setImageResource(R.drawable.ic_home_card_title_red_more)
            } else {
                viewHolder.moreIv.setImageResource(R.drawable.ic_home_card_title_more)
            }
            viewHolder.moreIv.setOnClickListener {
                // A new dialog is built on each tap and anchored to the more button.
                val dialog = CameraMoreDialog(context, data, iCameraListItemClickListener)
                dialog.setAnchorView(viewHolder.moreIv)
                dialog.show()
            }
        }

        // 多通道列表按钮
        if (hasMultipleChannels(data)) {
            viewHolder.multiChannelFoldIv.visibility = View.VISIBLE
            // littlePicMode sets the icon only when the model is a BaseDeviceInfoPresenter and the
            // value is non-null. Otherwise the image set by the layout or an earlier bind remains.
            if (model is BaseDeviceInfoPresenter) {
                val littlePicMode: Boolean? = model.littlePicMode
                if (littlePicMode != null) {
                    if (littlePicMode) {
                        viewHolder.multiChannelFoldIv.setImageResource(R.drawable.ic_home_common_little_pic_mode)
                    } else {
                        viewHolder.multiChannelFoldIv.setImageResource(R.drawable.ic_home_common_larger_pic_mode)
                    }
                }
            }
            // A tap passes both the model and the device to onItemClick.
            viewHolder.multiChannelFoldIv.setOnClickListener {
                iCameraListItemClickListener.onItemClick(model, data)
            }
        } else {
            viewHolder.multiChannelFoldIv.visibility = View.GONE
        }
    }

    open fun isWirelessApSupported(
        deviceInfoEx: DeviceInfoEx?,
        wifiInfo: DeviceWifiInfo?
    ): Boolean {
        // By default this needs an online DeviceInfoEx, a netType of exactly "wireless", and
        // supportApMode above 0. supportApMode is read from deviceInfoEx.deviceSupport, not from
        // the extension's deviceSupport used for the disk check.
        return deviceInfoEx != null && deviceInfoEx.isOnline && wifiInfo != null && wifiInfo.netType == "wireless" && deviceInfoEx.deviceSupport.supportApMode > 0
    }

    /**
     * 是否显示设备升级红点
     *
     * @param iDeviceInfo 设备信息
     * @return boolean 是否显示设备升级红点, true 显示, false 不显示
     */
    open fun shouldShowUpgradeDot(iDeviceInfo: IDeviceInfo): Boolean {
        // Returning true leaves the upgrade arrow governed by isShowRedDot alone, and a subclass
        // returns false to hide it.
        return true
    }
}

/*
 * Shows a device-settings row for re-configuring a device's network, with the current link state,
 * and starts the add-device network setup when the row is tapped. initViews binds the row's views
 * by id. isSupport decides from the device model and support flags whether the row applies.
 * updateView fills the label, signal icon and description from the DeviceInfoExt held by
 * holderContext. A tap either opens the add-result page for W2S devices or, after a confirmation
 * dialog, maps the device to an AddDeviceType and NetConfigType and hands them to
 * AddModuleNavigateService.
 */
package com.hikvision.hikconnect.devicesetting.holder

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.devicesetting.holder.common.AbstractSettingHolder
import com.hikvision.hikconnect.devicesetting.holder.common.SettingType
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.arouter.deviceadd.AddModuleNavigateService
import com.hikvision.hikconnect.sdk.devicemgt.add.AddDeviceType
import com.hikvision.hikconnect.sdk.devicemgt.add.NetConfigType
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup

import io.reactivex.disposables.CompositeDisposable

import unnamed.DeviceHolderContext
import unnamed.R
import unnamed.SettingTypeAnnotation
import unnamed.ViewIds

/**
 * <p>
 * 设备重配网络
 */
@SettingTypeAnnotation(SettingType.TYPE_NET_RECONFIG)
class NetReconfigHolder(containerLayout: View, context: DeviceHolderContext?, disposable: CompositeDisposable?) : AbstractSettingHolder(containerLayout, context, disposable), View.OnClickListener {

    /**
     * Reused for the dBm reading, the wired-link message or the not-online message, depending on
     * the device state.
     */
    private var netStateDesc: TextView? = null
    /**
     * Signal-strength icon, shown only for wireless links and hidden for offline or wired devices.
     */
    private var wifiSignalImg: ImageView? = null
    /**
     * Shows the re-configure text while the device is offline and the configure text while it is
     * online.
     */
    private var reconfigNetLabel: TextView? = null
    /**
     * Tappable row; updateView registers this holder as its click listener on each call, and
     * onClick matches on its id.
     */
    private var reconfigWifiLayout: LinearLayout? = null
    /**
     * Container for the link-state details, hidden when the device reports no wifiInfo or an empty
     * netType.
     */
    private var netStateLayout: LinearLayout? = null

    @SuppressLint("SetTextI18n")
    override fun updateView() {
        // Visibility is settled first; the remaining steps run only while the row is shown.
        if (shouldShow()) {
            setVisible(true)
            reconfigWifiLayout?.setOnClickListener(this)
            // Without device info the row stays visible, but its texts and icon keep whatever they
            // showed before.
            var ezDeviceInfo = holderContext?.getDeviceInfoExt() ?: return
            // The offline branch returns early, so netStateLayout visibility is not changed on
            // that path.
            if (!ezDeviceInfo.isOnline) {
                reconfigNetLabel?.setText(R.string.re_config_network)
                wifiSignalImg?.visibility = View.GONE
                netStateDesc?.setText(R.string.the_device_not_online)
                return
            } else {
                reconfigNetLabel?.setText(R.string.config_network)
            }
            // netType?.isEmpty() != false is true both when netType is null and when it is empty,
            // so either case hides the link-state block.
            if (ezDeviceInfo.wifiInfo == null || ezDeviceInfo.wifiInfo!!.netType?.isEmpty() != false) {
                netStateLayout?.visibility = View.GONE
                return
            }
            // 获取wifiInfo
            netStateLayout?.visibility = View.VISIBLE
            // The non-null assertion holds because the check above returned when wifiInfo was
            // null.
            val wifiInfo = ezDeviceInfo.wifiInfo!!
            netStateDesc?.visibility = View.VISIBLE
            if (TextUtils.equals(wifiInfo.netType, "wireless")) {
                wifiSignalImg?.visibility = View.VISIBLE
                val signalLevel = wifiInfo.signalLevel
                val signal = wifiInfo.signal
                // The raw signal is halved with integer division and offset by -95. For example,
                // signal 40 gives -95 + 20 = -75, shown as "-75dBm", and signal 41 gives the same
                // result.
                val dbm = -95 + signal / 2 // 变成dbm
                netStateDesc?.text = "${dbm}dBm"
                // The icon follows signalLevel, not the dBm value. Levels 2 to 4 each get their
                // own drawable, and any other value, such as 0, 1 or 5, falls back to the level-1
                // icon.
                when (signalLevel) {
                    2 -> {
                        wifiSignalImg?.setImageResource(R.drawable.device_setting_icon_wifi_2)
                    }
                    3 -> {
                        wifiSignalImg?.setImageResource(R.drawable.device_setting_icon_wifi_3)
                    }
                    4 -> {
                        wifiSignalImg?.setImageResource(R.drawable.device_setting_icon_wifi_4)
                    }
                    else -> {
                        wifiSignalImg?.setImageResource(R.drawable.device_setting_icon_wifi_1)
                    }
                }
            } else if (TextUtils.equals(wifiInfo.netType, "wire")) { // 有线链接
                wifiSignalImg?.visibility = View.GONE
                netStateDesc?.setText(R.string.auto_wifi_line_connect)
            }
        } else {
            setVisible(false)
        }
    }

    /**
     * Every view field starts null, so this must run before updateView or onClick can affect
     * anything. A missing view yields null, and a view of another type throws ClassCastException.
     */
    override fun initViews() {
        netStateDesc = findView(ViewIds.net_state_desc) as TextView?
        wifiSignalImg = findView(ViewIds.wifi_singnal_img) as ImageView?
        reconfigNetLabel = findView(ViewIds.reconfig_net_lable) as TextView?
        reconfigWifiLayout = findView(ViewIds.reconfig_wifi_layout) as LinearLayout?
        netStateLayout = findView(ViewIds.net_state_layout) as LinearLayout?
    }

    /**
     * Null input gives false. External units, indoor stations and password-free entrance doors
     * qualify when supportApRmVericodeMode is exactly 1. Otherwise, any device with supportApMode
     * of at least 1, or a W2S model, qualifies.
     */
    override fun isSupport(ext: DeviceInfoExt?): Boolean {
        if (ext == null) {
            return false
        }
        // 支持APRemoveVericodeMode的门口机、室内机和门禁设备则显示
        if (ext.deviceSupport.supportApRmVericodeMode == 1 && (ext.deviceModel == DeviceModel.EXTERNAL_UNIT || ext.deviceModel == DeviceModel.INDOOR_STATION ||
                ext.deviceModel == DeviceModel.PASSWORD_FREE_ENTRANCE_DOOR)) {
            return true
        }
        return ext.deviceSupport.supportApMode >= 1 || ext.deviceModel == DeviceModel.W2S
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_device_setting_net_reconfig
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ViewIds.reconfig_wifi_layout -> {
                // W2S devices skip the confirmation dialog and go straight to the add-result page
                // with their serial. Nothing happens if the activity, device info or navigation
                // service is null.
                if (holderContext?.getDeviceInfoExt()?.deviceModel == DeviceModel.W2S) {
                    holderContext?.getActivity()?.let {
                        holderContext?.getDeviceInfoExt()?.apply {
                            ARouter.getInstance().navigation(AddModuleNavigateService::class.java)?.openDeviceAddResult(it, true, deviceSerial)
                        }
                    }
                } else {
                    // Other models confirm first. The mapping below runs only when OK is pressed,
                    // and it reads the device info again at that moment.
                    AlertDialog.Builder(holderContext?.getActivity()).setMessage(R.string.reconfig_device_net_tips).setPositiveButton(R.string.hc_public_ok) { _: DialogInterface, _: Int ->
                        var deviceType: AddDeviceType? = null
                        val ezDeviceInfo = holderContext?.getDeviceInfoExt() ?: return@setPositiveButton
                        val activity: BaseActivity = holderContext?.getActivity() ?: return@setPositiveButton
                        // The chain takes the first matching branch. A model with no branch, or an
                        // external unit or entrance door whose deviceType prefix matches none of
                        // those listed, leaves deviceType null.
                        if (ezDeviceInfo.deviceModel == DeviceModel.GEN2_DOORBELL) {
                            deviceType = AddDeviceType.DOORBELL_SECOND_GENERAL
                        } else if (DeviceModelGroup.YS_DOORBELL.isBelong(ezDeviceInfo.deviceModel)) {
                            if (ezDeviceInfo.deviceInfo.deviceSubCategory == "DB1C") {
                                deviceType = AddDeviceType.YS_DOORBELL_C
                            } else if (ezDeviceInfo.deviceInfo.deviceSubCategory == "NDB322-W") {
                                deviceType = AddDeviceType.YS_DS_HD2
                            } else {
                                deviceType = AddDeviceType.YS_DOORBELL
                            }
                        } else if (ezDeviceInfo.deviceModel == DeviceModel.IPC && ezDeviceInfo.deviceSupport.supportApMode >= 1) {
                            if (ezDeviceInfo.deviceSupport.SupportThermalAp >= 1) {
                                deviceType = AddDeviceType.THERMAL_DETECTOR
                            } else {//无线枪机
                                deviceType = AddDeviceType.WIRELESS_IPC
                            }
                        } else if (ezDeviceInfo.deviceModel == DeviceModel.YS_C6N) {   //C6N
                            if (ezDeviceInfo.deviceInfo.deviceSubCategory == "C6N") {
                                deviceType = AddDeviceType.EZVIZ_C6N_IPC
                            } else {
                                deviceType = AddDeviceType.CUSTOM_C6N_IPC
                            }
                        } else if (ezDeviceInfo.deviceModel == DeviceModel.YS_LC1) {   //LC1
                            if (ezDeviceInfo.deviceInfo.deviceSubCategory == "LC1" || ezDeviceInfo.deviceInfo.deviceSubCategory == "LC1C") {
                                deviceType = AddDeviceType.EZVIZ_YS_LC1
                            } else {
                                deviceType = AddDeviceType.CUSTOM_YS_LC1
                            }
                        } else if (ezDeviceInfo.deviceModel == DeviceModel.YS_C1C) {   //C1C
                            deviceType = AddDeviceType.C1C_IPC
                        } else if (ezDeviceInfo.deviceModel == DeviceModel.YS_C3N) {   //C3N
                            deviceType = AddDeviceType.C3N_IPC
                        } else if (ezDeviceInfo.deviceModel == DeviceModel.YS_C3WN) {   //C3WN
                            deviceType = AddDeviceType.C3WN_IPC
                        } else if (ezDeviceInfo.deviceModel == DeviceModel.CHIME) {   //门铃Chime
                            deviceType = AddDeviceType.YS_CHIME
                        } else if (ezDeviceInfo.deviceModel == DeviceModel.CHIME_CUSTOM) { //定制门铃Chime
                            deviceType = AddDeviceType.YS_CHIME_DS_HDWC
                        } else if (ezDeviceInfo.deviceModel == DeviceModel.EXTERNAL_UNIT) {
                            if (ezDeviceInfo.deviceInfo.deviceType.startsWith("DS-KV6113-WPE1")) {
                                deviceType = AddDeviceType.EXTERNAL_KV6113
                            } else if (ezDeviceInfo.deviceInfo.deviceType.startsWith("DS-KV8113-WME1")) {
                                deviceType = AddDeviceType.EXTERNAL_KV8113
                            } else if (ezDeviceInfo.deviceInfo.deviceType.startsWith("DS-KV8213-WME1")) {
                                deviceType = AddDeviceType.EXTERNAL_KV8213
                            } else if (ezDeviceInfo.deviceInfo.deviceType.startsWith("DS-KV8413-WME1")) {
                                deviceType = AddDeviceType.EXTERNAL_KV8413
                            }
                        } else if (ezDeviceInfo.deviceModel == DeviceModel.PASSWORD_FREE_ENTRANCE_DOOR) {
                            when {
                                ezDeviceInfo.deviceInfo.deviceType.startsWith("DS-K1T321") -> {
                                    deviceType = AddDeviceType.AP_321_ENTRANCE
                                }
                                ezDeviceInfo.deviceInfo.deviceType.startsWith("DS-K1T502DB") -> {
                                    deviceType = AddDeviceType.AP_502_ENTRANCE
                                }
                            }
                        }
                        // An unmapped device closes the dialog without navigating anywhere.
                        if (deviceType == null) {
                            return@setPositiveButton
                        }
                        // WIRELESS_IPC gets AP_MODE when supportApMode is at least 1, which the
                        // IPC branch above already required, so unchanged device info yields
                        // AP_MODE. Every other type uses the first entry of its netConfigTypes,
                        // which must therefore not be empty.
                        val netConfigType = if (deviceType == AddDeviceType.WIRELESS_IPC) {
                            val deviceSupport = holderContext?.getDeviceInfoExt()?.deviceSupport
                            val supportApMode = deviceSupport?.supportApMode ?: 0
                            if (supportApMode >= 1) {
                                NetConfigType.AP_MODE
                            } else {
                                deviceType.netConfigTypes[0]
                            }
                        } else {
                            deviceType.netConfigTypes[0]
                        }
                        // Serial, deviceType and subcategory go along with the chosen types; if
                        // the service is null, the confirmed tap has no effect.
                        val service = ARouter.getInstance().navigation(AddModuleNavigateService::class.java)
                        service?.openNetConfigPage(activity, deviceType, netConfigType, ezDeviceInfo.deviceSerial,
                                ezDeviceInfo.deviceInfo.deviceType, ezDeviceInfo.deviceInfo.deviceSubCategory)
                    }.show()
                }
            }
        }
    }
}

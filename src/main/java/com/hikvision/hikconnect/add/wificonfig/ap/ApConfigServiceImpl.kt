/*
 * Routed ApConfigService implementation that the AP Wi-Fi configuration flow calls back into for
 * navigation. onApConfigResult reads the shared AddConfigManager singleton and picks the next
 * screen from the reported config state, and continueConfig reuses that same dispatch. The other
 * methods open fixed pages, except toWiredConnect, which first switches the shared net config type
 * to line connection. Finishing and exiting the add flow both open the account page.
 */
package com.hikvision.hikconnect.add.wificonfig.ap

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.add.component.wificonfig.ap.ApConfigInfo
import com.hikvision.hikconnect.add.component.wificonfig.ap.aroutes.ApConfigService
import com.hikvision.hikconnect.add.netconnect.SmartAddCameraActivity
import com.hikvision.hikconnect.add.netconnect.WiredConnectConfirmActivity
import com.hikvision.hikconnect.add.reset.HowToResetDeviceAcivity
import com.hikvision.hikconnect.add.wificonfig.ap.activity.ApOpenDeviceWiFiActivity
import com.hikvision.hikconnect.add.wificonfig.ap.activity.SwitchStationActivity
import com.hikvision.hikconnect.app.api.arouter.ApplicationService
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.log.dclog.event.biz.DeviceAddEventExtraInfo
import com.hikvision.hikconnect.routertemp.api.constant.Config
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import com.hikvision.hikconnect.sdk.arouter.deviceadd.AddModuleNavigateService
import com.hikvision.hikconnect.sdk.devicemgt.add.NetConfigType
import com.hikvision.hikconnect.utils.Utils
import com.hikvision.ys.pub.utils.ApConfigDataCacheUtil
import com.ys.yslog.YsLog
import unnamed.AddConfigManager
import unnamed.AppContextHolder
import unnamed.AppPreferences
import unnamed.R

@Route(path = "/addModule/apconfig/service")
class ApConfigServiceImpl : ApConfigService {
    /**
     * Writes straight into the shared AddConfigManager, which ApOpenDeviceWiFiActivity clears
     * again on back.
     */
    override fun setNetConfigType(type: NetConfigType) {
        AddConfigManager.getInstance().netConfigType = type
    }

    /**
     * Dispatch depends on the enum's declaration order, so reordering the config state enum
     * changes which screen opens; ordinals other than 0, 1 and 2 open nothing.
     */
    override fun onApConfigResult(activity: Activity, apConfigInfo: ApConfigInfo) {
        // branches on the ordinal of the reported config state
        when (apConfigInfo.configState.ordinal) {
            // Ordinal 1 sends manual-switch device types to SwitchStationActivity and hands the
            // others to the navigate service with the current device id; nothing happens if
            // navigation returns null.
            1 -> {
                if (AddConfigManager.getInstance().addDeviceType.isManualSwitchAP()) {
                    activity.startActivity(Intent(activity, SwitchStationActivity::class.java))
                } else {
                    val sn = AddConfigManager.getInstance().deviceId
                    ARouter.getInstance().navigation(AddModuleNavigateService::class.java)?.navigateWithDefaults(activity, sn)
                }
            }
            // Ordinal 2 shows a success toast and opens the privacy page.
            2 -> {
                Utils.showToast(AppContextHolder.context, R.string.param_success)
                ARouter.getInstance().navigation(ActivityUtilsService::class.java)?.openPrivacyPage(activity, true)
            }
            // Ordinal 0 takes the same manual-switch split as ordinal 1 but logs a button event
            // first, with a different event id per branch; the other branch reopens
            // SmartAddCameraActivity with the Wi-Fi credentials cached in preferences.
            0 -> {
                if (AddConfigManager.getInstance().addDeviceType.isManualSwitchAP()) {
                    YsLog.log(AppBtnEvent(190084,
                            DeviceAddEventExtraInfo(apConfigInfo.deviceSerial, apConfigInfo.deviceModel).toString()))
                    activity.startActivity(Intent(activity, SwitchStationActivity::class.java))
                } else {
                    YsLog.log(AppBtnEvent(190083,
                            DeviceAddEventExtraInfo(apConfigInfo.deviceSerial, apConfigInfo.deviceModel).toString()))
                    val cachedSsid = AppPreferences.AP_WIFI_SSID.get()
                    val cachedPassword = AppPreferences.AP_WIFI_PASSWORD.get()
                    // Null preferences become empty strings before WifiInfo is built.
                    val wifiInfo = ApConfigDataCacheUtil.WifiInfo(cachedSsid ?: "", cachedPassword ?: "")
                    val ssid = wifiInfo.ssid
                    val password = wifiInfo.password
                    val intent = Intent(activity, SmartAddCameraActivity::class.java)
                    // CLEAR_TOP removes activities above an existing SmartAddCameraActivity in the
                    // task, so the flow goes back to it instead of stacking another copy.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    intent.putExtra("key_wifi_ssid", ssid)
                    intent.putExtra("key_wifi_password", password)
                    intent.putExtra("key_is_from_device_settting", false)
                    activity.startActivity(intent)
                }
            }
            else -> {
            }
        }
    }

    override fun toOpenDeviceWifi(activity: Activity) {
        activity.startActivity(Intent(activity, ApOpenDeviceWiFiActivity::class.java))
    }

    override fun toHowToResetDevice(activity: Activity) {
        activity.startActivity(Intent(activity, HowToResetDeviceAcivity::class.java))
    }

    override fun toAccountPage(activity: Activity) {
        ARouter.getInstance().navigation(ActivityUtilsService::class.java)?.openAccountPage(activity, true)
    }

    override fun isApConfigAvailable(): Boolean {
        // True only when the AP config flag is on and the routed ApplicationService reports it is
        // not enabled.
        return Config.apConfigEnabled && !ARouter.getInstance().navigation(ApplicationService::class.java).isEnabled()
    }

    override fun toWiredConnect(activity: Activity) {
        // The type is stored in the shared manager before the screen starts, so it is already set
        // when the wired confirmation opens.
        val type = NetConfigType.LINE_CONNECT
        AddConfigManager.getInstance().netConfigType = type
        val intent = Intent(activity, WiredConnectConfirmActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        activity.startActivity(intent)
    }

    /** Activation asks for the cloud service agreement itself (its agreement row); no earlier page does. */
    override fun isServiceDealSkipped() = false

    /**
     * Continuing runs the result dispatch again with the same info, so it opens the same screen
     * that onApConfigResult would.
     */
    override fun continueConfig(activity: Activity, apConfigInfo: ApConfigInfo) = onApConfigResult(activity, apConfigInfo)

    override fun finishAddFlow(activity: Activity) = toAccountPage(activity)

    override fun exitAddFlow(activity: Activity) = toAccountPage(activity)

    override fun resetDevice(activity: Activity) = toHowToResetDevice(activity)

    /**
     * The ARouter provider init hook is left empty.
     */
    override fun init(context: Context?) {

    }
}

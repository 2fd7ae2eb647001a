/*
 * Tells the user to switch the device to station mode, then moves the add or reconfigure flow on.
 * The image, tip and optional name come from the device type held in the shared AddConfigManager.
 * The confirm button picks the next step from the manager's net config purpose.
 */
package com.hikvision.hikconnect.add.wificonfig.ap.activity

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.add.netconnect.SmartAddCameraActivity
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.arouter.deviceadd.AddModuleNavigateService
import com.hikvision.hikconnect.sdk.devicemgt.add.AddDeviceType
import com.hikvision.ys.pub.ap.NetConfigPurpose
import com.hikvision.ys.pub.utils.ApConfigDataCacheUtil
import unnamed.AddConfigManager
import unnamed.AppPreferences
import unnamed.AppUtils
import unnamed.R

class SwitchStationActivity : com.hikvision.hikconnect.sdk.app.BaseActivity() {

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        AppUtils.setPortraitOrientation(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_switch_station)

        findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.station_mode)
        findViewById<TitleBar>(R.id.title_bar).addBackButton()

        val addDeviceType = AddConfigManager.getInstance().addDeviceType
        // The image here and the tip below both come from the device type, so every type fills
        // them.
        findViewById<ImageView>(R.id.add_device_iv).setImageResource(addDeviceType.stationModeImage)

        // Only the hub and the hybrid pro show a device name, and the hybrid pro also replaces the
        // station-mode title set above.
        when (addDeviceType) {
            AddDeviceType.AXIOM_HUB -> {
                findViewById<TextView>(R.id.device_general_name).visibility = View.VISIBLE
                findViewById<TextView>(R.id.device_general_name).setText(R.string.host_station_mode)
            }
            AddDeviceType.AX_HYBRID_PRO -> {
                findViewById<TextView>(R.id.device_general_name).visibility = View.VISIBLE
                findViewById<TextView>(R.id.device_general_name).setText(R.string.add_ax_hybrid_pro)
                findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.wlan_mode)
            }
            else -> findViewById<TextView>(R.id.device_general_name).visibility = View.GONE
        }

        findViewById<TextView>(R.id.open_station_tip).setText(addDeviceType.stationModeDes)

        findViewById<Button>(R.id.btn_confirm).setOnClickListener(this::onConfirmClicked)
    }


    private fun onConfirmClicked(view: View) {
        AppUtils.logAppButtonEvent(this, 170048)

        // Device add reopens SmartAddCameraActivity with cached Wi-Fi credentials, and
        // reconfiguration hands the device id to the navigate service. Any other purpose,
        // including null, does nothing.
        when (AddConfigManager.getInstance().netConfigPurpose) {
            NetConfigPurpose.DEVICE_ADD -> {
                val cachedSsid = AppPreferences.AP_WIFI_SSID.get()
                val cachedPassword = AppPreferences.AP_WIFI_PASSWORD.get()
                // Null preferences become empty strings before WifiInfo is built.
                val wifiInfo = ApConfigDataCacheUtil.WifiInfo(cachedSsid ?: "", cachedPassword ?: "")
                val ssid = wifiInfo.ssid
                val password = wifiInfo.password
                val intent = Intent(this, SmartAddCameraActivity::class.java)
                // CLEAR_TOP removes activities above an existing SmartAddCameraActivity in the
                // task, this page included.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.putExtra("key_wifi_ssid", ssid)
                intent.putExtra("key_wifi_password", password)
                intent.putExtra("key_is_from_device_settting", false)
                startActivity(intent)
            }
            NetConfigPurpose.RECONFIG_NETWORK -> {
                val sn = AddConfigManager.getInstance().deviceId
                // Nothing happens if navigation returns null, because of the null-safe call.
                ARouter.getInstance().navigation(AddModuleNavigateService::class.java)?.navigateWithDefaults(this, sn)
            }
            else -> {
            }
        }
    }
}

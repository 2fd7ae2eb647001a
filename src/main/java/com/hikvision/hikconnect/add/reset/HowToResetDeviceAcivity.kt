/*
 * Hosts the reset-instruction step of adding a device: it picks one HowToResetFragment subclass
 * for the current AddDeviceType, shows it, and registers itself as that fragment's
 * ResetStepListener. The device type and the net-config flag come from the AddConfigManager
 * singleton, while the doorbell hint flag comes from the launching intent. When the fragment's
 * button is tapped, onNextStep routes the same device type to the next screen, or closes the
 * activity for types with no further step here. For example, ALARM_AX2 gets
 * HowToResetAlarmHostFragment with the reset_network title, and its button leads to
 * ApOpenDeviceWiFiActivity.
 */
package com.hikvision.hikconnect.add.reset

import android.content.Intent
import android.os.Bundle

import com.hikvision.hikconnect.add.component.wificonfig.ap.activity.ApInputWifiInfoActivity
import com.hikvision.hikconnect.add.wificonfig.ap.activity.ApOpenDeviceWiFiActivity
import com.hikvision.hikconnect.add.wificonfig.qrcode.WiFiQRGenerateActivity
import com.hikvision.hikconnect.add.wificonfig.smartconfig.AutoWifiNetConfigActivity
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.devicemgt.add.AddDeviceType

import unnamed.AddConfigManager
import unnamed.AppUtils
import unnamed.R
import unnamed.ResetStepListener

class HowToResetDeviceAcivity : BaseActivity(), ResetStepListener {

    var deviceType: AddDeviceType? = null
    var isSupportedNetConfig: Boolean = false
    var isWifiDoorbellResetHint: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Orientation is fixed before super.onCreate, ahead of the first layout.
        AppUtils.setPortraitOrientation(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_how_to_reset)

        deviceType = AddConfigManager.getInstance().deviceType
        isSupportedNetConfig = AddConfigManager.getInstance().isSupportNetConfig()
        // A missing extra means false, so doorbells get the ordinary reset fragment unless the
        // caller asks for the after-failure hint.
        isWifiDoorbellResetHint = intent.getBooleanExtra("key_is_wifi_doorbell_reset_hint", false)

        this.findViewById<TitleBar>(R.id.title_bar).addBackButton()
        findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.hc_add_reset_device)

        val resetFragment: HowToResetFragment = when (deviceType) {
            AddDeviceType.WIRELESS_ALARMHOST,
            AddDeviceType.AXIOM_HUB,
            AddDeviceType.ALARM_AX2,
            AddDeviceType.SOLAR_IPC -> HowToResetAlarmHostFragment().apply {
                // Inside apply the bare deviceType is the fragment's property, so this copies the
                // activity's value and the check below reads that copy.
                deviceType = this@HowToResetDeviceAcivity.deviceType
                if (deviceType == AddDeviceType.ALARM_AX2 || deviceType == AddDeviceType.SOLAR_IPC) {
                    findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.reset_network)
                }
            }
            AddDeviceType.WIRELESS_IPC,
            AddDeviceType.EZVIZ_C6N_IPC,
            AddDeviceType.CUSTOM_C6N_IPC,
            AddDeviceType.C1C_IPC,
            AddDeviceType.C3WN_IPC,
            AddDeviceType.C3N_IPC -> HowResetWirelessIpcFragment().apply {
                deviceType = this@HowToResetDeviceAcivity.deviceType
            }
            AddDeviceType.DOORBELL_FIRST_GENERAL_WIRELESS,
            AddDeviceType.DOORBELL_SECOND_GENERAL,
            AddDeviceType.YS_DOORBELL,
            AddDeviceType.YS_DOORBELL_C,
            AddDeviceType.YS_CHIME,
            AddDeviceType.YS_CHIME_DS_HDWC,
            AddDeviceType.YS_DS_HD,
            AddDeviceType.YS_DS_HD2,
            AddDeviceType.EZVIZ_YS_LC1,
            AddDeviceType.CUSTOM_YS_LC1 -> {
                // The after-failure variant also swaps the title; the ordinary doorbell fragment
                // keeps the default reset title.
                if (isWifiDoorbellResetHint) HowResetDoorBellAfterAddFailedFragment().apply {
                    deviceType = this@HowToResetDeviceAcivity.deviceType
                    findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.auto_wifi_cer_config_title3)
                } else HowResetDoorBellFragment().apply {
                    deviceType = this@HowToResetDeviceAcivity.deviceType
                }
            }
            AddDeviceType.ENTRACEDOOR_GENERAL -> {
               HowResetEntranceFragment().apply {
                    deviceType = this@HowToResetDeviceAcivity.deviceType
                }
            }
            else -> {
                // Unlisted and null types fall back to the wireless IPC instructions.
                HowResetWirelessIpcFragment().apply {
                    deviceType = this@HowToResetDeviceAcivity.deviceType
                }
            }
        }

        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.framelayout, resetFragment)
        // State loss is tolerated, so the commit does not throw if the activity state has already
        // been saved.
        fragmentTransaction.commitAllowingStateLoss()

        // Set after the commit, which is fine because the listener is only read on a button tap,
        // once the fragment is on screen.
        resetFragment.stepListener = this
    }

    override fun onNextStep() {
        when (deviceType) {
            AddDeviceType.WIRELESS_ALARMHOST -> {
                intent2activity(AutoWifiNetConfigActivity::class.java)
            }
            AddDeviceType.AXIOM_HUB,
            AddDeviceType.ALARM_AX2 -> {
                intent2activity(ApOpenDeviceWiFiActivity::class.java)
            }
            AddDeviceType.SOLAR_IPC -> {
                finish()
            }
            AddDeviceType.WIRELESS_IPC -> {
                intent2activity(IpcRestartHintActivity::class.java)
            }
            AddDeviceType.C1C_IPC,
            AddDeviceType.C3WN_IPC,
            AddDeviceType.C3N_IPC,
            AddDeviceType.EZVIZ_YS_LC1,
            AddDeviceType.CUSTOM_YS_LC1 -> {
                // These types go straight to Wi-Fi entry with a plain intent rather than through
                // intent2activity.
                startActivity(Intent(this, ApInputWifiInfoActivity::class.java))
            }
            AddDeviceType.DOORBELL_FIRST_GENERAL_WIRELESS -> {
                val intent = Intent(this, WiFiQRGenerateActivity::class.java)
                intent.putExtra("key_mode", 0)
                startActivity(intent)
            }
            AddDeviceType.EZVIZ_C6N_IPC,
            AddDeviceType.CUSTOM_C6N_IPC,
            AddDeviceType.ENTRACEDOOR_GENERAL -> {
                intent2activity(IpcRestartHintActivity::class.java)
            }
            AddDeviceType.YS_DOORBELL,
            AddDeviceType.YS_DOORBELL_C,
            AddDeviceType.YS_DS_HD,
            AddDeviceType.YS_DS_HD2,
            AddDeviceType.DOORBELL_SECOND_GENERAL -> {
                startActivity(Intent(this, ApOpenDeviceWiFiActivity::class.java))
            }
            // Like SOLAR_IPC, these types have no further step here, so the activity simply
            // closes.
            AddDeviceType.THERMAL_DETECTOR,
            AddDeviceType.YS_CHIME -> {
                finish()
            }
            else -> {
                // Every other type goes to the restart hint, whose own routing again depends on
                // the type. This includes YS_CHIME_DS_HDWC, which was shown a doorbell fragment.
                intent2activity(IpcRestartHintActivity::class.java)
            }
        }
    }
}

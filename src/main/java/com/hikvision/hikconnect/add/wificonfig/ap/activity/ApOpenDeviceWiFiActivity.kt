/*
 * Explains how to turn on a device's own Wi-Fi hotspot and then starts AP configuration for the
 * device being added. onCreate first reads the device type from the shared AddConfigManager. For
 * the types it lists, it forwards to a reset hint or a chime install hint and finishes without
 * ever showing a layout. For every other type it fills the image, tips and name from that device
 * type. The next button then builds an ApConfigInfo from the manager's device id, purpose,
 * verification code and model and hands it to ApConfigLauncher, and backing out clears the
 * manager's net config type.
 */
package com.hikvision.hikconnect.add.wificonfig.ap.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.hikvision.hikconnect.add.component.wificonfig.ap.ApConfigInfo
import com.hikvision.hikconnect.add.devices.chime.ChimeInstallHintActivity
import com.hikvision.hikconnect.add.reset.ResetDeviceHintActivity
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.devicemgt.add.AddDeviceType
import com.hikvision.hikconnect.sdk.widget.GifView
import com.hikvision.ys.pub.ap.AP_TYPE
import unnamed.AddConfigManager
import unnamed.ApConfigLauncher
import unnamed.AppUtils
import unnamed.Logger2
import unnamed.R

class ApOpenDeviceWiFiActivity : BaseActivity() {

    companion object {
        private const val TAG = "ApOpenDeviceWiFiActivity"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        AppUtils.setPortraitOrientation(this)
        super.onCreate(savedInstanceState)
        val addDeviceType = AddConfigManager.getInstance().addDeviceType
        // These types skip this page: the reset hint replaces it, and CLEAR_TOP removes activities
        // above any existing hint in the task.
        if (addDeviceType == AddDeviceType.WIRELESS_IPC
                ||addDeviceType == AddDeviceType.CUSTOM_C6N_IPC
                ||addDeviceType == AddDeviceType.EZVIZ_C6N_IPC
                ||addDeviceType == AddDeviceType.ALARM_AX2
                ||addDeviceType == AddDeviceType.SMB_IPC
                ||addDeviceType == AddDeviceType.THERMAL_DETECTOR
                || addDeviceType == AddDeviceType.AX_HYBRID_PRO
                || addDeviceType == AddDeviceType.EXTERNAL_KV6113
                || addDeviceType == AddDeviceType.EXTERNAL_KV8113
                || addDeviceType == AddDeviceType.EXTERNAL_KV8213
                || addDeviceType == AddDeviceType.EXTERNAL_KV8413
                || addDeviceType == AddDeviceType.AP_321_ENTRANCE
                ||addDeviceType == AddDeviceType.AP_502_ENTRANCE) {
            Intent(this, ResetDeviceHintActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(this)
            }
            // Calling finish and return stops onCreate before setContentView, so none of the views
            // below are looked up.
            finish()
            return
        }
        // Chime types go to the install hint, started without CLEAR_TOP.
        if (addDeviceType == AddDeviceType.YS_CHIME || addDeviceType== AddDeviceType.YS_CHIME_DS_HDWC) {
            startActivity(Intent(this, ChimeInstallHintActivity::class.java))
            finish()
            return
        }

        setContentView(R.layout.activity_ap_open_device_wifi)
        findViewById<TitleBar>(R.id.title_bar).addLeftButton(findViewById<TitleBar>(R.id.title_bar).backDrawable, 0, View.OnClickListener(this::onBackClicked))
        findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.add_open_device_wifi)

        // Only the second-generation doorbell shows the animated GifView; every other type shows
        // the static ImageView, and both read bigDeviceImage.
        val isGifDevice = addDeviceType == AddDeviceType.DOORBELL_SECOND_GENERAL
        findViewById<GifView>(R.id.gif_iv).visibility = if (isGifDevice) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.add_device_iv).visibility = if (isGifDevice) View.GONE else View.VISIBLE
        if (isGifDevice) {
            findViewById<GifView>(R.id.gif_iv).setMovieResource(addDeviceType.bigDeviceImage)
        } else {
            findViewById<ImageView>(R.id.add_device_iv).setImageResource(addDeviceType.bigDeviceImage)
        }
        Logger2.logInfo(TAG, "bigDeviceImage${addDeviceType.bigDeviceImage}initIntroduce${addDeviceType.initIntroduce}")
        // A value of zero means no custom text, so the layout's default tip stays.
        if (addDeviceType.initIntroduce > 0) {
            findViewById<TextView>(R.id.open_wifi_tips).setText(addDeviceType.initIntroduce)
        }
        // Four types use a fixed name string and the rest use deviceTypeName; a null result leaves
        // the name view as it is laid out.
        when (addDeviceType) {
            AddDeviceType.YS_DOORBELL -> R.string.ys_doorbell
            AddDeviceType.YS_DS_HD -> R.string.ys_ds_hd
            AddDeviceType.YS_DS_HD2 -> R.string.ys_ds_hd2
            AddDeviceType.AXIOM_HUB -> R.string.host_ap_mode
            else -> addDeviceType.deviceTypeName
        }?.let { findViewById<TextView>(R.id.device_general_name).setText(it) }

        findViewById<Button>(R.id.next_btn).setOnClickListener { onNextClicked(addDeviceType, it) }
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The type is cleared after super.onBackPressed, so leaving this page drops the chosen
        // config type from the shared manager.
        AddConfigManager.getInstance().netConfigType = null
    }

    private fun onNextClicked(type: AddDeviceType, view: View) {
        AppUtils.logAppButtonEvent(this, 170042)

        // The listed doorbell, chime and camera types are configured with NET_SDK_TRANS; any other
        // type uses HIK_PRIVATE.
        val apType = if (
                type == AddDeviceType.YS_DOORBELL
                || type == AddDeviceType.YS_DOORBELL_C
                || type == AddDeviceType.YS_CHIME
                || type == AddDeviceType.YS_CHIME_DS_HDWC
                || type == AddDeviceType.YS_DS_HD
                || type == AddDeviceType.YS_DS_HD2
                || type == AddDeviceType.EZVIZ_YS_LC1
                || type == AddDeviceType.CUSTOM_YS_LC1
                || type == AddDeviceType.C1C_IPC
                || type == AddDeviceType.C3N_IPC
                || type == AddDeviceType.C3WN_IPC)
            AP_TYPE.NET_SDK_TRANS
        else
            AP_TYPE.HIK_PRIVATE
        val builder = ApConfigInfo.Builder()
        builder.setDeviceId(AddConfigManager.getInstance().deviceId)
        builder.setNetConfigPurpose(AddConfigManager.getInstance().netConfigPurpose)
        builder.setVerifyCode(AddConfigManager.getInstance().veriCode)
        // The 5G Wi-Fi and wired-support flags are copied from the current device type.
        builder.info.support5GWiFi = AddConfigManager.getInstance().addDeviceType.isSupport5GWiFi
        builder.info.supportLineConnect = AddConfigManager.getInstance().addDeviceType.isSupportLineConnect
        builder.setApType(apType)
        // Marks the request as coming from the device add flow.
        builder.info.fromDeviceAdd = true
        builder.info.deviceModel = AddConfigManager.getInstance().deviceModel
        // ApConfigLauncher receives the built info object itself, and this activity is not
        // finished here.
        ApConfigLauncher.startApConfig(this, builder.info)
    }
}

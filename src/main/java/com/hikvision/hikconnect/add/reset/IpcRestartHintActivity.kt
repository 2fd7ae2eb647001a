/*
 * Shows how to restart a device and, when the user confirms, starts the next network-configuration
 * screen. The device type is read from the AddConfigManager singleton both to pick the
 * instructions at creation and to route the click, so it must still hold the type chosen earlier
 * in the add flow. Entrance doors get a still image and their own text, while every other type
 * gets an animated GIF with two steps. On confirmation, C6N cameras are configured through
 * ApConfigLauncher with an ApConfigInfo built here, and other types open an existing activity.
 */
package com.hikvision.hikconnect.add.reset

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.hikvision.hikconnect.add.choose.WirelessDeviceConfigTypeChooseActivity
import com.hikvision.hikconnect.add.component.wificonfig.ap.ApConfigInfo
import com.hikvision.hikconnect.add.wificonfig.ap.activity.ApOpenDeviceWiFiActivity
import com.hikvision.hikconnect.add.wificonfig.smartconfig.AutoWifiNetConfigActivity
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.devicemgt.add.AddDeviceType
import com.hikvision.hikconnect.sdk.widget.GifView
import com.hikvision.hikconnect.sdk.widget.TextViewDrawable
import com.hikvision.hikconnect.utils.Utils
import com.hikvision.ys.pub.ap.AP_TYPE
import com.hikvision.ys.pub.ap.FIXED_IP
import com.hikvision.ys.pub.ap.NetConfigPurpose

import unnamed.AddConfigManager
import unnamed.ApConfigLauncher
import unnamed.AppUtils
import unnamed.R

class IpcRestartHintActivity : BaseActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        AppUtils.setPortraitOrientation(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ipc_restart_hint)

        this.findViewById<TitleBar>(R.id.title_bar).addBackButton()
        findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.restart_device)


        // On tablets the animation container gets a fixed 375 by 230 dp size, centred. The cast
        // assumes its parent is a LinearLayout, and requestLayout makes the new size take effect.
        if (Utils.isPad(this)) {
            val layoutParams = findViewById<FrameLayout>(R.id.gif_img_cont).layoutParams as LinearLayout.LayoutParams
            layoutParams.width = Utils.dip2px(this@IpcRestartHintActivity, 375.0f)
            layoutParams.height = Utils.dip2px(this@IpcRestartHintActivity, 230.0f)
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL
            findViewById<FrameLayout>(R.id.gif_img_cont).requestLayout()
        }

        // Exactly one of the still image and the GIF is visible, and the text views switch to
        // match.
        if (AddConfigManager.getInstance().deviceType == AddDeviceType.ENTRACEDOOR_GENERAL) {
            findViewById<ImageView>(R.id.device_image_iv).setVisibility(View.VISIBLE)
            findViewById<GifView>(R.id.gif_iv).setVisibility(View.GONE)
            findViewById<ImageView>(R.id.device_image_iv).setImageResource(R.drawable.entrance_restart)
            findViewById<TextViewDrawable>(R.id.ipc_restart1).setVisibility(View.GONE)
            findViewById<TextViewDrawable>(R.id.ipc_restart2).setVisibility(View.GONE)
            findViewById<TextViewDrawable>(R.id.entrance_reboot_introduce).setVisibility(View.VISIBLE)
        } else {
            findViewById<ImageView>(R.id.device_image_iv).setVisibility(View.GONE)
            findViewById<GifView>(R.id.gif_iv).setVisibility(View.VISIBLE)
            findViewById<GifView>(R.id.gif_iv).setMovieResource(R.raw.ipc_restart)
            findViewById<TextViewDrawable>(R.id.ipc_restart1).setVisibility(View.VISIBLE)
            findViewById<TextViewDrawable>(R.id.ipc_restart2).setVisibility(View.VISIBLE)
            findViewById<TextViewDrawable>(R.id.entrance_reboot_introduce).setVisibility(View.GONE)
        }

        findViewById<TextView>(R.id.restart_tv).setOnClickListener(this@IpcRestartHintActivity)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.restart_tv -> {
                // Reached from the reset screen for WIRELESS_IPC, the C6N types, entrance doors
                // and any unlisted type; each branch below handles one group.
                if (AddConfigManager.getInstance().deviceType == AddDeviceType.WIRELESS_IPC) {
                    intent2activity(WirelessDeviceConfigTypeChooseActivity::class.java)
                } else if (AddConfigManager.getInstance().deviceType == AddDeviceType.CUSTOM_C6N_IPC || AddConfigManager.getInstance().deviceType == AddDeviceType.EZVIZ_C6N_IPC) {
                    // The device id, purpose and verification code all come from the shared
                    // AddConfigManager state filled in earlier in the flow.
                    val builder = ApConfigInfo.Builder()
                    val mSerialNum: String = AddConfigManager.getInstance().deviceId
                    builder.setDeviceId(mSerialNum)
                    val purpose: NetConfigPurpose = AddConfigManager.getInstance().netConfigPurpose
                    builder.setNetConfigPurpose(purpose)
                    val mVeriCode: String = AddConfigManager.getInstance().veriCode
                    builder.setVeriCode(mVeriCode)
                    // These two flags are written straight onto the builder's configInfo object,
                    // the same object read out below and passed to the launcher.
                    builder.configInfo.support5GWiFi = AddConfigManager.getInstance().deviceType.isSupport5GWiFi()
                    builder.configInfo.supportLineConnect = AddConfigManager.getInstance().deviceType.isSupportLineConnect()
                    // The fixed IP and AP type are constants for this camera group, not per-device
                    // values.
                    builder.setFixedIp(FIXED_IP.WIRELESS_IPC_YS)
                    builder.setApType(AP_TYPE.NET_SDK_TRANS)
                    val apConfigInfo = builder.configInfo

                    ApConfigLauncher.launch(this, apConfigInfo)
                } else if (AddConfigManager.getInstance().deviceType == AddDeviceType.ENTRACEDOOR_GENERAL) {
                    intent2activity(ApOpenDeviceWiFiActivity::class.java)
                } else {
                    // Any other type goes to the automatic Wi-Fi configuration screen, for example
                    // a YS_CHIME_DS_HDWC arriving through the reset screen's fallback.
                    intent2activity(AutoWifiNetConfigActivity::class.java)
                }
            }
        }
    }
}

package com.hikvision.hikconnect.alarmhost.axiom.setting.ipc

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomActivity
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.InputProxyChannelStatusList
import unnamed.DeviceDataCache
import unnamed.IpcChannelStatusCallback
import unnamed.PanelIsapiRequest
import unnamed.R
import unnamed.answerTo

/**
 * An older panel's IP camera channel (the settings page's IP camera row; the channel is the extra "key_channel_id",
 * 1 without it): the channel's connection error, when it has one (IpcChannelStatusCallback), above the camera's
 * address form (IpcChannelSettingFragment).
 */
class IpcChannelSettingActivity : BaseAxiomActivity() {

    lateinit var deviceSerial: String
    var channelId = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(titledColumn(R.string.older_panel_ipc_channel))
        deviceSerial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID") ?: DeviceDataCache.getInstance().deviceSerial
        // The channel's input page (opened by ChannelCapabilityCallback) takes the panel open now.
        DeviceDataCache.getInstance().deviceId = deviceSerial
        channelId = intent.getIntExtra("key_channel_id", 1)
        findViewById<LinearLayout>(R.id.older_panel_root).apply {
            addView(TextView(context).apply { id = R.id.tv_error; visibility = View.GONE })
            addView(FrameLayout(context).apply { id = R.id.ly_content })
        }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.ly_content, IpcChannelSettingFragment()).commit()
        }
        loadStatus()
    }

    override fun onRestart() {
        super.onRestart()
        loadStatus()
    }

    /** The channel's connection, as the panel sees it now. */
    fun loadStatus() {
        showWaitingDialog()
        PanelIsapiRequest(deviceSerial, "GET", "/ISAPI/ContentMgmt/InputProxy/channels/status?format=json", null) { text ->
            Gson().fromJson(text, InputProxyChannelStatusList::class.java).InputProxyChannelStatus?.firstOrNull { it.id == channelId }
        }.answerTo(IpcChannelStatusCallback(this))
    }
}

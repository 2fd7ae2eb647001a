package com.hikvision.hikconnect.alarmhost.axiom.setting.ipc

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomActivity
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.InputProxyChannelList
import unnamed.DeviceDataCache
import unnamed.R

/**
 * The video inputs of a camera with several ("key_channel_num"), for an older panel's IP channel
 * ("key_channel_info", from ChannelCapabilityCallback): a tap takes that input for the channel, saves it and closes.
 */
class IpcChannelListActivity : BaseAxiomActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(titledColumn(R.string.older_panel_ipc_input))
        val serial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID") ?: DeviceDataCache.getInstance().deviceSerial
        val channel = intent.getSerializableExtra("key_channel_info") as InputProxyChannelList.InputProxyChannel
        val root = findViewById<LinearLayout>(R.id.older_panel_root)
        for (input in 1..intent.getIntExtra("key_channel_num", 1)) {
            root.addView(Button(this).apply {
                text = getString(R.string.older_panel_ipc_input_n, input)
                setOnClickListener {
                    channel.sourceInputPortDescriptor?.srcInputPort = input
                    IpcChannelSettingFragment.saveChannel(this@IpcChannelListActivity, serial, channel) { finish() }
                }
            })
        }
    }
}

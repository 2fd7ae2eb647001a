package com.hikvision.hikconnect.alarmhost.axiom.setting.ipc

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.JsonParser
import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomActivity
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.eventbus.UpdateChannelListEvent
import com.ys.ezdatasource.From
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AsyncCallbackBase
import unnamed.DeviceDataCache
import unnamed.PanelIsapiRequest
import unnamed.R

/**
 * The older alarm panel's cameras (its event recording channels), read again when they changed
 * (UpdateChannelListEvent).
 */
class ChannelListActivity : BaseAxiomActivity() {

    private lateinit var channelsLayout: LinearLayout
    private lateinit var deviceSerial: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.older_panel_page)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.older_panel_channels)
            addBackButton()
        }
        deviceSerial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID") ?: DeviceDataCache.getInstance().deviceSerial
        channelsLayout = LinearLayout(this).apply { id = R.id.older_panel_channels; orientation = LinearLayout.VERTICAL }
        findViewById<LinearLayout>(R.id.older_panel_root).addView(channelsLayout)
        EventBus.getDefault().register(this)
        loadChannels()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun loadChannels() {
        showWaitingDialog()
        PanelIsapiRequest(deviceSerial, "GET", "/ISAPI/SecurityCP/Configuration/eventRecord/channels?format=json", null) { text ->
            JsonParser.parseString(text).asJsonObject.getAsJsonArray("channelList")?.map {
                it.asJsonObject.get("name")?.asString.orEmpty()
            }.orEmpty()
        }.asyncRemote(object : AsyncCallbackBase<List<String>, BaseException>(this, true) {
            override fun onSuccess(result: List<String>?, from: From) {
                channelsLayout.removeAllViews()
                result.orEmpty().forEach { channelsLayout.addView(TextView(this@ChannelListActivity).apply { text = it }) }
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshChannel(event: UpdateChannelListEvent) = loadChannels()
}

/*
 * Fills the list layout from OlderPanelListActivity with one text row per channel name read from
 * the panel, replacing the previous rows on each load. Loading is repeated whenever an
 * UpdateChannelListEvent reaches this activity through EventBus.
 */
package com.hikvision.hikconnect.alarmhost.axiom.setting.ipc

import android.widget.TextView
import com.google.gson.JsonParser
import com.hikvision.hikconnect.alarmhost.axiom.view.OlderPanelListActivity
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.eventbus.UpdateChannelListEvent
import com.ys.ezdatasource.From
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AsyncCallbackBase
import unnamed.PanelIsapiRequest
import unnamed.R

/**
 * The older alarm panel's cameras (its event recording channels), read again when they changed
 * (UpdateChannelListEvent).
 */
class ChannelListActivity : OlderPanelListActivity(R.string.older_panel_channels, R.id.older_panel_channels) {

    override fun load() {
        showWaitingDialog()
        PanelIsapiRequest(deviceSerial, "GET", "/ISAPI/SecurityCP/Configuration/eventRecord/channels?format=json", null) { text ->
            JsonParser.parseString(text).asJsonObject.getAsJsonArray("channelList")?.map {
                // A channel without a name is still listed, as an empty row.
                it.asJsonObject.get("name")?.asString.orEmpty()
            }.orEmpty()
        }.asyncRemote(object : AsyncCallbackBase<List<String>, BaseException>(this, true) {
            override fun onSuccess(result: List<String>?, from: From) {
                // Clearing first keeps repeated loads from stacking rows.
                listLayout.removeAllViews()
                result.orEmpty().forEach { listLayout.addView(TextView(this@ChannelListActivity).apply { text = it }) }
            }
        })
    }

    /**
     * EventBus delivers this on the main thread, where load's view work can run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshChannel(event: UpdateChannelListEvent) = load()
}

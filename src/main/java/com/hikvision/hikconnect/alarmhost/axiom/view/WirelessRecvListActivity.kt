package com.hikvision.hikconnect.alarmhost.axiom.view

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.hikvision.hikconnect.axiom2.setting.system.model.WirelessRecvInfo
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.ys.ezdatasource.From
import unnamed.AsyncCallbackBase
import unnamed.DeviceDataCache
import unnamed.PanelIsapiRequest
import unnamed.R
import unnamed.WirelessRecvAdapter

/**
 * The older hybrid panel's list of wireless receivers (its keypads) to add a peripheral through
 * (AlarmHostService.openAlarmList to add a keyfob, AddWirelessDeviceActivity for a result), WirelessRecvAdapter's rows: a tap picks one, handed
 * back as "recv_id"/"recv_name", or, to add a keyfob, opens the keyfob adding page with it.
 */
class WirelessRecvListActivity : BaseAxiomActivity() {
    /** 1 when opened to add a keyfob through a receiver. */
    val addType: Int get() = intent.getIntExtra("add_type", 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(titledColumn(R.string.ax2_choose_receiver_module))
        val serial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID") ?: DeviceDataCache.getInstance().deviceSerial
        PanelIsapiRequest(serial, "GET", "/ISAPI/SecurityCP/Configuration/keypad?format=json", null) { text ->
            JsonParser.parseString(text).asJsonObject.getAsJsonArray("List")?.mapNotNull {
                val keypad = it.asJsonObject.getAsJsonObject("Keypad") ?: return@mapNotNull null
                WirelessRecvInfo().apply { type = WirelessRecvInfo.TYPE_KEY_PAD; address = keypad.get("id").asInt }
            }.orEmpty()
        }.asyncRemote(object : AsyncCallbackBase<List<WirelessRecvInfo>, BaseException>(this, true) {
            override fun onSuccess(result: List<WirelessRecvInfo>?, from: From) {
                findViewById<LinearLayout>(R.id.older_panel_root).addView(RecyclerView(this@WirelessRecvListActivity).apply {
                    layoutManager = LinearLayoutManager(context)
                    adapter = WirelessRecvAdapter(context, result.orEmpty(), object : WirelessRecvAdapter.WirelessRecvClickListener {
                        override fun onRecvSelected(recvInfo: WirelessRecvInfo) = onReceiverPicked(recvInfo.address!!, recvInfo.getName(context))
                    })
                })
            }
        }.also { showWaitingDialog() })
    }

    private fun onReceiverPicked(id: Int, name: String) {
        if (addType == 1) {
            startActivity(Intent(this, AddCardKeyfobActivity::class.java)
                .putExtra("com.hikvision.hikconnectEXTRA_ADD_REMOTE_CARD", 1).putExtra("recv_id", id))
        } else {
            setResult(RESULT_OK, Intent().putExtra("recv_id", id).putExtra("recv_name", name))
        }
        finish()
    }
}

package com.hikvision.hikconnect.alarmhost.axiom.view

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import com.google.gson.JsonParser
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.ys.ezdatasource.From
import unnamed.AsyncCallbackBase
import unnamed.DeviceDataCache
import unnamed.PanelIsapiRequest
import unnamed.R

/**
 * The older hybrid panel's list of wireless receivers (its keypads) to add a peripheral through
 * (AlarmHostService.openAlarmList to add a keyfob, AddWirelessDeviceActivity for a result): a tap picks one, handed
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
                keypad.get("id").asInt to (keypad.get("name")?.asString ?: keypad.get("id").asString)
            }.orEmpty()
        }.asyncRemote(object : AsyncCallbackBase<List<Pair<Int, String>>, BaseException>(this, true) {
            override fun onSuccess(result: List<Pair<Int, String>>?, from: From) {
                val root = findViewById<LinearLayout>(R.id.older_panel_root)
                result.orEmpty().forEach { (id, name) ->
                    root.addView(Button(this@WirelessRecvListActivity).apply {
                        text = name
                        setOnClickListener { onReceiverPicked(id, name) }
                    })
                }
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

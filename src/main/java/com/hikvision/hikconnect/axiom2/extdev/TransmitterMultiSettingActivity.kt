package com.hikvision.hikconnect.axiom2.extdev

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.ExtDevType

/**
 * The settings page of a transmitter with several inputs, opened once it is added: names the
 * transmitter and its serial.
 */
class TransmitterMultiSettingActivity : BaseActivity() {

    companion object {
        /** fromAdd: opened by the add page; zoneId: the input to show first, null for the first. */
        fun start(id: Int?, context: Context, model: String?, name: String?, seq: String?, fromAdd: Boolean, zoneId: Int?) {
            val intent = Intent(context, TransmitterMultiSettingActivity::class.java)
            intent.putExtra("transmitter_id_key", id)
            intent.putExtra("model_key", model)
            intent.putExtra("name_key", name)
            intent.putExtra("seq_key", seq)
            intent.putExtra("from_add_key", fromAdd)
            intent.putExtra("zone_id_key", zoneId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showExtDevSettingPage(ExtDevType.Transmitter, intent.getStringExtra("name_key") ?: intent.getStringExtra("model_key"), intent.getStringExtra("seq_key"))
    }
}

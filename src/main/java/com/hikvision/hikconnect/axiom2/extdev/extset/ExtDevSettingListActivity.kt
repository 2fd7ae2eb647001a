package com.hikvision.hikconnect.axiom2.extdev.extset

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.extdev.showExtDevSettingPage

/**
 * An output module's settings page, opened once the module is added: names the module and the
 * channel it starts at.
 */
class ExtDevSettingListActivity : BaseActivity() {

    object Launcher {
        /** fromType 1: opened by the add page; chanNoStart: the module's first output channel. */
        fun start(id: Int?, context: Context, model: String?, chanName: String, fromType: Int, chanNoStart: Int) {
            val intent = Intent(context, ExtDevSettingListActivity::class.java)
            intent.putExtra("ext_dev_id_key", id)
            intent.putExtra("model_key", model)
            intent.putExtra("chan_name_key", chanName)
            intent.putExtra("flag_key", fromType)
            intent.putExtra("chan_no_start_key", chanNoStart)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showExtDevSettingPage(ExtDevType.OutputModule, intent.getStringExtra("model_key"), intent.getStringExtra("chan_name_key"))
    }
}

package com.hikvision.hikconnect.axiom2.extdev

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.ExtDevType

/**
 * A keyfob's settings page, opened once the keyfob is added or from a user's keyfob list: names the
 * keyfob and its serial.
 */
class RemoteCtrlSettingActivity : BaseActivity() {

    object Launcher {
        /** fromType 1: opened by the add page (the user page passes 3). */
        fun start(id: Int?, context: Context, fromType: Int, name: String?, seq: String?) {
            val intent = Intent(context, RemoteCtrlSettingActivity::class.java)
            intent.putExtra("remote_ctrl_id_key", id)
            intent.putExtra("remote_ctrl_name", name)
            intent.putExtra("remote+ctrl_seq", seq)
            intent.putExtra("flag_key", fromType)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showExtDevSettingPage(ExtDevType.RemoteControl, intent.getStringExtra("remote_ctrl_name"), intent.getStringExtra("remote+ctrl_seq"))
    }
}

package com.hikvision.hikconnect.axiom2.extdev

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import unnamed.R

/**
 * A repeater's settings page, opened once the repeater is added: names the repeater it is for.
 */
class RepeaterSettingActivity : BaseActivity() {

    object Launcher {
        /** fromType 1: opened by the add page. */
        fun start(id: Int?, context: Context, model: String?, fromType: Int) {
            val intent = Intent(context, RepeaterSettingActivity::class.java)
            intent.putExtra("repeater_id_key", id)
            intent.putExtra("model_key", model)
            intent.putExtra("flag_key", fromType)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ext_dev_setting_axiom2_component)
        findViewById<TitleBar>(R.id.title_bar).setTitle(ExtDevType.Repeater.nameResId)
        findViewById<TitleBar>(R.id.title_bar).addBackButton()
        findViewById<TextView>(R.id.tv_name).text = intent.getStringExtra("model_key")
    }
}

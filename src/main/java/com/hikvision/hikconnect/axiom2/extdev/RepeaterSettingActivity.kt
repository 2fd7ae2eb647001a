/*
 * Shows a repeater's settings page and adds a button to it that opens RepeaterManualMatchActivity
 * for the same repeater id.
 */
package com.hikvision.hikconnect.axiom2.extdev

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import unnamed.R

/**
 * A repeater's settings page, opened once the repeater is added: names the repeater it is for, and opens its manual
 * match.
 */
class RepeaterSettingActivity : BaseActivity() {

    object Launcher {
        /** fromType 1: opened by the add page. */
        fun start(id: Int?, context: Context, model: String?, fromType: Int) {
            val intent = Intent(context, RepeaterSettingActivity::class.java)
            // A null id is stored as no value, so the match page later receives the default 1.
            intent.putExtra("repeater_id_key", id)
            intent.putExtra("model_key", model)
            intent.putExtra("flag_key", fromType)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the lookup below, which expects ll_ext_dev_setting in the page this
        // call draws.
        showExtDevSettingPage(ExtDevType.Repeater, intent.getStringExtra("model_key"))
        findViewById<LinearLayout>(R.id.ll_ext_dev_setting).addView(Button(this).apply {
            id = R.id.repeater_match_btn
            setText(R.string.ax2_repeater_manual_match)
            setOnClickListener {
                // Inside apply, context is the button's and intent is the activity's; the id is
                // read when the button is clicked.
                startActivity(Intent(context, RepeaterManualMatchActivity::class.java).putExtra("repeater_id_key", intent.getIntExtra("repeater_id_key", 1)))
            }
        })
    }
}

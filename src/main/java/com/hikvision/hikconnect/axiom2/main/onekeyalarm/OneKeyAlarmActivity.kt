package com.hikvision.hikconnect.axiom2.main.onekeyalarm

import android.os.Bundle
import android.widget.Button
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.main.OneKeyAlarmModeDialogFragment
import unnamed.R

/**
 * The one-key alarm: one button sends a panic alarm to the panel. A panel that can sound it or
 * not (extra "support_control") lets the user choose first.
 */
class OneKeyAlarmActivity : BaseActivity(), OneKeyAlarmContract.OneKeyAlarmView {

    private val presenter by lazy { OneKeyAlarmPresenter(this, this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_one_key_alarm_axiom2_component)
        val supportControl = intent.getBooleanExtra("support_control", false)
        findViewById<Button>(R.id.btn_one_key_alarm).setOnClickListener {
            if (supportControl) {
                OneKeyAlarmModeDialogFragment().also { dialog ->
                    dialog.modeListener = object : OneKeyAlarmModeDialogFragment.OnModeSelectListener {
                        override fun onModeSelected(mode: String) = presenter.sendAlarm(mode)
                    }
                }.show(supportFragmentManager, "one_key_alarm_mode")
            } else {
                presenter.sendAlarm("normal")
            }
        }
    }
}

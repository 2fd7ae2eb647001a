package com.hikvision.hikconnect.alarmhost.axiom.view

import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import unnamed.DeviceDataCache
import unnamed.R

/**
 * An older panel user's keypad password (the settings page's password row; the user is the extra "userId", else
 * the panel's first): the new password typed and saved by ChangePwdPresenter; the page closes once the panel took it.
 */
class ChangePwdActivity : BaseAxiomActivity(), ChangePwdContract.View {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(titledColumn(R.string.axiom_keyboard_pwd))
        val serial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID") ?: DeviceDataCache.getInstance().deviceSerial
        val presenter = ChangePwdPresenter(this, this, serial, intent.getIntExtra("userId", -1))
        val passwordField = EditText(this).apply {
            id = R.id.older_panel_password_et
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        }
        findViewById<LinearLayout>(R.id.older_panel_root).apply {
            addView(passwordField)
            addView(Button(this@ChangePwdActivity).apply {
                id = R.id.older_panel_password_save_btn
                setText(R.string.older_panel_password_save)
                setOnClickListener { presenter.changePassword(passwordField.text.toString()) }
            })
        }
        presenter.loadSecurityCap()
    }

    override fun onPasswordChanged() {
        showToast(R.string.older_panel_password_changed)
        finish()
    }
}

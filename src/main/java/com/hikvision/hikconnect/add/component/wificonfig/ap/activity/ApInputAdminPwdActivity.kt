/*
 * Shows a single password field with a visibility checkbox and returns the entered text to the
 * caller. onCreate wires the title-bar back button, the checkbox and the confirm button, then
 * applies the initial visibility through togglePasswordVisibility. Confirm hides the keyboard,
 * rejects an empty entry with a toast, and otherwise finishes with the password in the result
 * intent.
 */
package com.hikvision.hikconnect.add.component.wificonfig.ap.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import com.hikvision.hikconnect.base.frame.BaseActivity
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.ys.pub.widget.HikClearEditText
import unnamed.R

/**
 * Asks for the admin password and returns it as EXTRA_ADMIN_PWD with RESULT_OK; back
 * yields RESULT_CANCELED.
 */
class ApInputAdminPwdActivity : BaseActivity() {
    override fun onBackPressed() {
        super.onBackPressed()
        setResult(RESULT_CANCELED)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hc_add_activity_ap_input_admin_pwd)
        val bar = findViewById<TitleBar>(R.id.title_bar)
        val listener = View.OnClickListener { onBackClicked(it) }
        // Adds the left title-bar button with resource 0, and routes its click through
        // onBackPressed so it sets the same cancelled result as the system back key.
        bar.addButton(bar.leftLayout, 0, listener)
        findViewById<CheckBox>(R.id.pwd_status_cb).setOnCheckedChangeListener { buttonView, isChecked ->
            onPasswordVisibilityChanged(
                buttonView,
                isChecked
            )
        }
        // Set explicitly and followed by a direct toggle call, because the listener may not fire
        // if the box is already unchecked; the field thus starts in the unchecked (unmasked)
        // state.
        findViewById<CheckBox>(R.id.pwd_status_cb).isChecked = false
        togglePasswordVisibility()
        findViewById<Button>(R.id.ensure_btn).setOnClickListener { onConfirmClicked(it) }
        findViewById<TextView>(R.id.tv_forget_pwd).text =
            getString(R.string.forget_admin_pwd_hint) + getString(R.string.get_back_admin_pwd_hint)
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onPasswordVisibilityChanged(button: CompoundButton, checked: Boolean) {
        togglePasswordVisibility()
    }

    private fun onConfirmClicked(view: View) {
        var imm: InputMethodManager? = null
        // Keep the soft keyboard hidden
        window.setSoftInputMode(3)
        // Looked up by string name and type-checked, so a missing or unexpected service just skips
        // hiding the keyboard.
        val systemService = getSystemService("input_method")
        if (systemService is InputMethodManager) {
            imm = systemService
        }
        imm?.hideSoftInputFromWindow(
            findViewById<HikClearEditText>(R.id.edit_ap_admin_pwd_password).windowToken,
            0
        )
        // Not trimmed, so a password of spaces passes the empty check and is returned as is.
        val pwdString =
            findViewById<HikClearEditText>(R.id.edit_ap_admin_pwd_password).text.toString()
        if (TextUtils.isEmpty(pwdString)) {
            showToast(R.string.password_is_null)
            return
        }
        val intent = Intent()
        intent.putExtra("EXTRA_ADMIN_PWD", pwdString)
        setResult(RESULT_OK, intent)
        finish()
    }

    fun togglePasswordVisibility() {
        // Checked masks the text with dots; unchecked shows it in plain text.
        val transformationMethod = if (findViewById<CheckBox>(R.id.pwd_status_cb)
                .isChecked
        ) PasswordTransformationMethod.getInstance() else HideReturnsTransformationMethod.getInstance()
        findViewById<HikClearEditText>(R.id.edit_ap_admin_pwd_password).transformationMethod =
            transformationMethod
        // Moves the cursor back to the end after the transformation method is swapped, e.g. to
        // index 8 for an eight-character password.
        findViewById<HikClearEditText>(R.id.edit_ap_admin_pwd_password).setSelection(
            findViewById<HikClearEditText>(
                R.id.edit_ap_admin_pwd_password
            ).text.toString().length
        )
    }
}

/*
 * Lets the user enter a keypad password and returns it to the caller. The field starts with a
 * placeholder that focusing clears; while initialPassword is non-null, confirming or going back
 * just finishes. Otherwise the entry must reach the cap's minimum length (default 4) or a toast is
 * shown and the screen stays open; a valid entry is returned under "key_pwd" with RESULT_OK. An
 * input filter caps the length at the cap's maximum (default 6), and a checkbox toggles masking.
 */
package com.hikvision.hikconnect.alarmhost.axiom.setting.account

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView

import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomActivity
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.SecurityCapResp

import unnamed.CardCacheManager
import unnamed.DeviceDataCache
import unnamed.PasswordTextWatcher
import unnamed.R
import unnamed.ViewIds5

class ChangeKeypadPwdActivity : BaseAxiomActivity() {

    val deviceSerial: String = DeviceDataCache.getInstance().deviceSerial
    /**
     * Read once at construction; a null cap or a missing keypadPassword entry falls back to 4 and
     * 6.
     */
    var securityCap: SecurityCapResp? = CardCacheManager.getInstance().getSecurityCap(deviceSerial)

    // While non-null the field still shows this placeholder, and leaving returns no result
    var initialPassword: String? = "123456"
    /**
     * True shows plain text through HideReturnsTransformationMethod, false masks it; starting
     * false means the field opens masked.
     */
    var passwordHidden: Boolean = false

    /**
     * Only clears the text; initialPassword itself is not changed here.
     */
    private fun onPasswordFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus && initialPassword != null) {
            val passwordEditText = findViewById<EditText>(ViewIds5.et_password)
            passwordEditText.setText("")
        }
    }

    private fun onPasswordVisibilityChanged(
        checkBox: CompoundButton,
        isChecked: Boolean
    ) {
        // A checked box makes passwordHidden false and masks the text, an unchecked box shows it.
        passwordHidden = !isChecked
        val passwordEditText = findViewById<EditText>(ViewIds5.et_password)
        passwordEditText.transformationMethod =
            if (passwordHidden) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
    }

    /**
     * Wired to the title bar's back button, so it runs the same checks as onBackPressed.
     */
    private fun onConfirmClick(view: View) {
        if (initialPassword != null) {
            finish()
        } else {
            val passwordEditText = findViewById<EditText>(ViewIds5.et_password)
            val enteredPassword = passwordEditText.text.toString()
            // With min 4, an entry "123" has length 3, so the toast shows 4 and the activity stays
            // open.
            if (enteredPassword.length < (securityCap?.keypadPassword?.min ?: 4)) {
                showToast(getString(R.string.name_length_min_limit_format, (securityCap?.keypadPassword?.min ?: 4)))
                return
            }
            val resultIntent = Intent()
            resultIntent.putExtra("key_pwd", enteredPassword)
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

    /**
     * super is never called, so a too-short entry keeps the screen open instead of closing it.
     */
    override fun onBackPressed() {
        if (initialPassword != null) {
            finish()
        } else {
            val passwordEditText = findViewById<EditText>(ViewIds5.et_password)
            val enteredPassword = passwordEditText.text.toString()
            if (enteredPassword.length < (securityCap?.keypadPassword?.min ?: 4)) {
                showToast(getString(R.string.name_length_min_limit_format, (securityCap?.keypadPassword?.min ?: 4)))
                return
            }
            val resultIntent = Intent()
            resultIntent.putExtra("key_pwd", enteredPassword)
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_keypad_pwd)
        val titleBar = findViewById<TitleBar>(ViewIds5.title_bar)
        titleBar.setTitle(R.string.axiom_keyboard_pwd)
        val passwordEditText = findViewById<EditText>(ViewIds5.et_password)
        passwordEditText.transformationMethod =
            if (passwordHidden) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        val visibilityCheckBox = findViewById<CheckBox>(ViewIds5.pwd_status_cb)
        visibilityCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            onPasswordVisibilityChanged(buttonView, isChecked)
        }
        // Typing stops at the maximum, e.g. 6 characters when the cap gives no value.
        passwordEditText.filters = arrayOf(InputFilter.LengthFilter(securityCap?.keypadPassword?.max ?: 6))
        val tipTextView = findViewById<TextView>(ViewIds5.tv_tip)
        // The hint uses the same defaults as the length check and the filter, so the shown range
        // matches what is enforced.
        tipTextView.text = getString(
            R.string.name_hint_format,
            (securityCap?.keypadPassword?.min ?: 4),
            (securityCap?.keypadPassword?.max ?: 6)
        )
        titleBar.setButton(titleBar.backButton, 0, View.OnClickListener { view ->
            onConfirmClick(view)
        })
        // Set before the text watcher is attached, so that watcher does not see this placeholder
        // text.
        passwordEditText.setText(initialPassword)
        passwordEditText.addTextChangedListener(PasswordTextWatcher(this))
        passwordEditText.setOnFocusChangeListener { view, hasFocus ->
            onPasswordFocusChange(view, hasFocus)
        }
    }
}

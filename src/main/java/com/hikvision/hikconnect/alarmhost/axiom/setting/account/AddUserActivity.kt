/*
 * Collects a user name, a password and an optional keypad password, and passes them to
 * AddUserPresenter.addUser with no permissions or subsystems. The submit button starts disabled,
 * and its state follows canSubmit. The keypad password comes back from ChangeKeypadPwdActivity as
 * an activity result.
 */
package com.hikvision.hikconnect.alarmhost.axiom.setting.account

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.hikvision.hikconnect.alarmhost.R
import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomActivity
import com.hikvision.hikconnect.library.view.TitleBar
import unnamed.AddUserUsernameWatcher

/**
 * The older alarm panel's add-user page: a user name, a password and a keypad password typed on
 * [ChangeKeypadPwdActivity]. No page of the app opens it.
 */
class AddUserActivity : BaseAxiomActivity(), AddUserContract.View {

    /**
     * Never assigned after construction inside this class. canSubmit stays false while it is
     * empty.
     */
    var username: String = ""
    private var keypadPassword: String? = null
    /**
     * Lazy, so the presenter is only made on the first submit.
     */
    private val presenter by lazy { AddUserPresenter(this, this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_user_axiom)
        findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.ax2_setting_user)
        findViewById<EditText>(R.id.et_username).addTextChangedListener(AddUserUsernameWatcher(this))
        findViewById<EditText>(R.id.et_password).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // This check runs only when the password changes; nothing here re-checks when the
                // user name changes.
                findViewById<Button>(R.id.submit_btn).isEnabled = canSubmit()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        findViewById<TextView>(R.id.tv_keypad_pwd).setOnClickListener {
            startActivityForResult(Intent(this, ChangeKeypadPwdActivity::class.java), KEYPAD_PASSWORD_REQUEST)
        }
        findViewById<Button>(R.id.submit_btn).apply {
            isEnabled = false
            // keypadPassword is null unless one came back from the keypad page. Both permission
            // arguments are null, so the user gets none.
            setOnClickListener { presenter.addUser(username, password(), keypadPassword, null, null) }
        }
    }

    private fun password() = findViewById<EditText>(R.id.et_password).text.toString()

    fun canSubmit() = username.isNotEmpty() && password().isNotEmpty()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a cancelled result, leaves the keypad password as it was.
        if (requestCode == KEYPAD_PASSWORD_REQUEST && resultCode == RESULT_OK) {
            keypadPassword = data?.getStringExtra("key_pwd")
            // Masked so the keypad password is never shown; the mask has a fixed length whatever
            // the password's length.
            findViewById<TextView>(R.id.tv_keypad_pwd).text = "******"
        }
    }

    private companion object {
        const val KEYPAD_PASSWORD_REQUEST = 1
    }
}

package com.hikvision.hikconnect.account.password

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.R

/**
 * The password reset's second step, between the picture code (ForgetPwdImageVerifyCodeActivity, after which the
 * cloud sends the account a code) and the new password (NewRetrievePwdSeepThreeActivity, which hands the code to the
 * cloud with it): the user types the code sent. Closes with RESULT_OK once the password is changed.
 */
class NewRetrievePwdSeepTwoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.register_verification_code_page)
        val titleBar = findViewById<TitleBar>(R.id.title_bar)
        titleBar.setTitle(R.string.input_security_code)
        titleBar.addBackButton()
        val account = intent.getStringExtra("phone_no_key").orEmpty()
        findViewById<TextView>(R.id.verify_code_tip_tv).text = getString(
            if (account.contains("@")) R.string.email_security_code_tip else R.string.SMS_security_code_tip, account)
        findViewById<TextView>(R.id.next_btn).setOnClickListener { onNextClick() }
    }

    private fun onNextClick() {
        val code = findViewById<EditText>(R.id.verify_code_et).text.toString().trim()
        if (code.length < 4) {
            showToast(R.string.verify_sms_code_must_4)
            return
        }
        startActivityForResult(Intent(this, NewRetrievePwdSeepThreeActivity::class.java).putExtras(intent)
            .putExtra("verify_code_key", code), 283)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 283 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    companion object {
        /** account is the phone number (without its telephone code, regionNumber) or the e-mail, regionNumber "". */
        @JvmStatic
        fun start(activity: Activity, account: String, regionNumber: String) {
            activity.startActivityForResult(Intent(activity, NewRetrievePwdSeepTwoActivity::class.java)
                .putExtra("phone_no_key", account).putExtra("region_nuimber", regionNumber), 282)
        }
    }
}

/*
 * Reads the RegisterBean and masked contact from the intent. On a tap it sends the registration
 * with the typed code on the io scheduler and handles the answer on the main thread. The password
 * is hashed with MD5 before it is sent, and the area id is read from CloudDomainProvider at the
 * moment of the tap. Success shows a toast, sets RESULT_OK and finishes; a failure picks its
 * message by error code.
 */
package com.hikvision.hikconnect.account.register

import android.app.Activity
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.hikvision.hikconnect.account.register.base.RegisterBean
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.utils.MD5Util
import io.reactivex.Observable
import unnamed.AccountApi
import unnamed.BackgroundSchedulers
import unnamed.CloudDomainProvider
import unnamed.MainSchedulers
import unnamed.R

/**
 * The last registration step: the code sent to the new account's e-mail or phone (shown masked,
 * KEY_FUZZY_CONTACT) creates the account of KEY_REGISTER_BEAN; the page then closes with
 * RESULT_OK, which closes the registration page too.
 */
class RegisterVerificationCodeActivity : BaseActivity() {
    private lateinit var bean: RegisterBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.register_verification_code_page)
        // Without the extra an empty bean is used, so the request carries null fields and the page
        // uses the e-mail wording.
        bean = intent.getParcelableExtra("KEY_REGISTER_BEAN") ?: RegisterBean()
        val titleBar = findViewById<TitleBar>(R.id.title_bar)
        titleBar.setTitle(R.string.input_security_code)
        titleBar.addBackButton()
        val contact = intent.getStringExtra("KEY_FUZZY_CONTACT").orEmpty()
        findViewById<TextView>(R.id.verify_code_tip_tv).text = getString(
            if (bean.d == "PHONE") R.string.SMS_security_code_tip else R.string.email_security_code_tip, contact)
        findViewById<TextView>(R.id.next_btn).setOnClickListener { onRegisterClick() }
    }

    private fun onRegisterClick() {
        val code = findViewById<EditText>(R.id.verify_code_et).text.toString().trim()
        // A code shorter than four characters after trimming stops here without a request; longer
        // codes pass unchecked.
        if (code.length < 4) {
            showToast(R.string.verify_sms_code_must_4)
            return
        }
        showWaitingDialog()
        addDisposable(Observable.fromCallable {
            // execute() runs synchronously inside fromCallable on the io thread, so anything it
            // throws arrives in the error branch below.
            RetrofitFactory.getRetrofit().create(AccountApi::class.java)
                .register(bean.a, bean.b, bean.c, MD5Util.md5(bean.e), code, CloudDomainProvider.getAreaId()).execute()
        }.subscribeOn(BackgroundSchedulers.io)
            .observeOn(MainSchedulers.mainThread())
            .subscribe({
                dismissWaitingDialog()
                showToast(R.string.register_success)
                setResult(Activity.RESULT_OK)
                finish()
            }, { e ->
                dismissWaitingDialog()
                // Any error that is not a YSNetSDKException counts as 99991, so e.g. a plain
                // IOException is shown as no connection to the server.
                when (val errorCode = (e as? YSNetSDKException)?.errorCode ?: 99991) {
                    101011 -> showToast(R.string.register_verify_code_is_incorrect)
                    // Both codes get the same message that the user name already exists.
                    101002, 101019 -> showToast(R.string.register_user_name_exist)
                    99991, 99995 -> showToast(R.string.can_not_link_server)
                    else -> showToast(R.string.get_security_code_fail, errorCode)
                }
            }))
    }
}

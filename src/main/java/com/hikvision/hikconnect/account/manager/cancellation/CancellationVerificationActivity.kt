/*
 * Lets the user request the cancellation code again or submit it. The presenter answers through
 * the View callbacks below, and success signs the app out through ActivityUtils.logout.
 */
package com.hikvision.hikconnect.account.manager.cancellation

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.pre.http.bean.user.VerifyCodeRespV3
import com.hikvision.hikconnect.util.ActivityUtils
import unnamed.R

/** The code sent for the account's cancellation is typed here; once cancelled, the app signs out to the sign-in page. */
class CancellationVerificationActivity : BaseActivity(), CancellationVerificationPresenter.View {

    /**
     * Created with the activity and released in onDestroy, before super.onDestroy.
     */
    private val presenter = CancellationVerificationPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.account_cancellation_verification_page)
        findViewById<TitleBar>(R.id.title_bar).apply { setTitle(R.string.input_security_code); addBackButton() }
        findViewById<TextView>(R.id.reget_verify_code_tv).setOnClickListener {
            showWaitingDialog()
            presenter.resendVerifyCode()
        }
        findViewById<TextView>(R.id.next_btn).setOnClickListener {
            showWaitingDialog()
            // The typed code is only trimmed, with no length check, so an empty string still goes
            // to the cloud.
            presenter.cancelAccount(findViewById<EditText>(R.id.verify_code_et).text.toString().trim())
        }
    }

    /**
     * A resent code needs no change on screen, and the field keeps whatever was typed.
     */
    override fun onVerifyCodeSuccess(resp: VerifyCodeRespV3) = Unit

    override fun onVerifyCodeFail(errorCode: Int) = showToast(R.string.get_security_code_fail, errorCode)

    override fun onCancellationSucceeded() = ActivityUtils.logout(this)

    /**
     * Only error 101011 gets the wrong-code message. Every other code shows the generic failure,
     * and unlike onVerifyCodeFail, the number itself is not shown.
     */
    override fun onCancellationFailed(errorCode: Int) =
        showToast(if (errorCode == 101011) R.string.register_verify_code_is_incorrect else R.string.hc_public_operational_fail)

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }
}

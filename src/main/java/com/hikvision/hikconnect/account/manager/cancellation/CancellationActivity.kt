package com.hikvision.hikconnect.account.manager.cancellation

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.pre.http.bean.user.CancellationCheckRespV3
import com.hikvision.hikconnect.sdk.pre.http.bean.user.VerifyCodeRespV3
import unnamed.R

/**
 * Account cancellation: once the cloud has checked that the signed-in account may go, its button has the code for
 * it sent to the account and opens CancellationVerificationActivity, where that code cancels the account. It is
 * opened by its class name.
 */
class CancellationActivity : BaseActivity(), CancellationPresenter.View {

    private val presenter = CancellationPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.account_cancellation_page)
        findViewById<TitleBar>(R.id.title_bar).apply { setTitle(R.string.account_cancellation); addBackButton() }
        findViewById<View>(R.id.cancellation_btn).setOnClickListener {
            showWaitingDialog()
            presenter.sendVerifyCode()
        }
        showWaitingDialog()
        presenter.checkCancellation()
    }

    override fun onCheckCancellationSuccess(resp: CancellationCheckRespV3) {
        findViewById<View>(R.id.cancellation_btn).isEnabled = true
    }

    override fun onCheckCancellationFail(errorCode: Int) = showToast(R.string.hc_public_operational_fail, errorCode)

    override fun showVerifyResult(resp: VerifyCodeRespV3) =
        startActivity(Intent(this, CancellationVerificationActivity::class.java))

    override fun showErrorCode(errorCode: Int) = showToast(R.string.get_security_code_fail, errorCode)

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }
}

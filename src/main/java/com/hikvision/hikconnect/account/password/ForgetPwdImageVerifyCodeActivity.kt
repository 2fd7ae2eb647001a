/*
 * Runs the image verify-code check in the password-retrieval flow. start() puts the account and
 * state code into the launch extras and opens this screen for a result. initData() reads them
 * back. getAccount() joins them, and submitVerifyCode() sends that account with the typed code
 * through a VerifyCodeTask. On success it stores the returned SMS token and finishes with
 * RESULT_OK. On error it refreshes the image and shows a message chosen from the error code.
 * initData() must run before getAccount(), since both fields are lateinit.
 */
package com.hikvision.hikconnect.account.password

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.hikvision.hikconnect.account.verifycode.ImageVerifyCodeActivity
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.user.RequestCodeMtRespV3
import com.hikvision.hikconnect.sdk.pre.http.bean.user.VerifyCodeRespV3
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From
import unnamed.R
import unnamed.UserManager
import unnamed.VerifyCodeRunnable
import unnamed.VerifyCodeTask

class ForgetPwdImageVerifyCodeActivity : ImageVerifyCodeActivity() {
    /**
     * Reading either field before initData() assigns it throws; if the intent has no extras,
     * initData() leaves both unassigned.
     */
    lateinit var mUsername: String
    lateinit var mStateCode: String

    override fun getAccount(): String {
        // The state code comes first, so state code "86" and user name "alice" give "86alice".
        return mStateCode + mUsername
    }

    override fun initData() {
        intent.extras?.let {
            // A missing key is stored as an empty string rather than left unassigned.
            mUsername = it.getString("user_name") ?: ""
            mStateCode = it.getString("state_code") ?: ""
        }
    }

    override fun submitVerifyCode(code: String) {
        this.showWaitingDialog()
        // The task carries the combined account, the retrieve-password type name and the code the
        // user typed.
        val task = VerifyCodeTask("", getAccount(), VerifyCodeRespV3.VercodeTypeEnum.RETRIEVE_PASSWORD.name,
            code
        )
        task.mExecutor.execute(VerifyCodeRunnable(task, object : AsyncListener<RequestCodeMtRespV3, YSNetSDKException>() {
            override fun onError(e: YSNetSDKException) {
                dismissWaitingDialog()
                handleVerifyCodeError(e.errorCode)
            }

            override fun onResult(result: RequestCodeMtRespV3?, from: From) {
                // A null result or null token is saved as an empty string; the token is saved
                // before finish() so the caller can read it once RESULT_OK arrives.
                UserManager.saveSmsToken(result?.smsToken ?: "")
                dismissWaitingDialog()
                setResult(Activity.RESULT_OK)
                finish()
            }
        }))
    }


    private fun handleVerifyCodeError(code: Int) {
        // A new image is fetched before the message is shown, so any retry uses a fresh code.
        refreshVerifyCode()
        // Map the server error code to a message
        when (code) {
            101101 ->
                showToast(R.string.login_captcha_code_error)
            101041 ->
                showToast(R.string.check_code_limit)
            101011 ->
                showToast(R.string.verify_code_error_sms)
            // Two codes share one message here, and two more do so below.
            99991,
            99995 -> showToast(R.string.can_not_link_server)
            101032 ->
                showToast(R.string.email_info_is_invalidate)
            101002,
            101019 -> showToast(R.string.register_user_name_exist)

            101021 -> showToast(R.string.register_para_exception)

            // This code shows the same message as the fallback but without the numeric code; any
            // unlisted code gets the message with the code passed as an argument.
            101010 -> showToast(R.string.get_security_code_fail)

            else -> showToast(R.string.get_security_code_fail, code)
        }
    }

    override fun onBack() {
        finish()
    }

    companion object {

        @JvmStatic
        fun start(activity: Activity, account: String, stateCode: String) {
            val intent = Intent(activity, ForgetPwdImageVerifyCodeActivity::class.java)
            val bundle = Bundle().apply {
                putString("user_name", account)
                putString("state_code", stateCode)
            }
            intent.putExtras(bundle)
            // The caller must match this request code in its result handling.
            activity.startActivityForResult(intent, 281)
        }
    }
}

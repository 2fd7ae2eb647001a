/*
 * Fills a RegisterBean from the registration page's extras, and the base page then shows the
 * picture code for that account. When the user submits, it sends a REGISTER code request that
 * carries the typed picture code. The request runs on the VerifyCodeTask's own executor. Its
 * listener closes the waiting dialog on either outcome, and on success hands the masked contact
 * and the bean to RegisterVerificationCodeActivity and closes this page. initData must fill the
 * bean before the base page fetches its first picture, because getAccount reads the bean.
 */
package com.hikvision.hikconnect.account.register

import android.content.Intent
import com.hikvision.hikconnect.account.register.base.RegisterBean
import com.hikvision.hikconnect.account.verifycode.ImageVerifyCodeActivity
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.user.RequestCodeMtRespV3
import com.hikvision.hikconnect.sdk.pre.http.bean.user.VerifyCodeRespV3
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From
import unnamed.R
import unnamed.VerifyCodeRunnable
import unnamed.VerifyCodeTask

/**
 * The picture code the cloud asks for (101141) before it sends a new account's code; with it the
 * code is sent and the last registration step opens.
 */
class RegisterImageVerifyCodeActivity : ImageVerifyCodeActivity() {
    /**
     * Filled once in initData; if the intent has no extras every field stays null and account is
     * empty.
     */
    private val bean = RegisterBean()

    override fun getAccount(): String = bean.account

    override fun initData() {
        val extras = intent.extras ?: return
        bean.d = extras.getString("account_type")
        bean.e = extras.getString("password")
        // A phone account keeps telephone code and number apart in b and c, and account joins
        // them, e.g. b "86" and c "1380000" give "861380000".
        if (bean.d == "PHONE") {
            bean.b = extras.getString("state_code")
            bean.c = extras.getString("user_name")
        } else {
            bean.a = extras.getString("user_name")
        }
    }

    override fun submitVerifyCode(code: String) {
        showWaitingDialog()
        val task = VerifyCodeTask("", getAccount(), VerifyCodeRespV3.VercodeTypeEnum.REGISTER.name, code)
        task.mExecutor.execute(VerifyCodeRunnable(task, object : AsyncListener<RequestCodeMtRespV3, YSNetSDKException>() {
            override fun onError(e: YSNetSDKException) {
                dismissWaitingDialog()
                // Every failure clears the field and fetches a new picture, whatever the code;
                // 101101 is shown as a wrong picture code, any other code with its number.
                refreshVerifyCode()
                if (e.errorCode == 101101) showToast(R.string.login_captcha_code_error)
                else showToast(R.string.get_security_code_fail, e.errorCode)
            }

            override fun onResult(result: RequestCodeMtRespV3?, from: From) {
                dismissWaitingDialog()
                // The bean travels as a Parcelable with the password inside; finish keeps this
                // page out of the back stack.
                startActivity(Intent(this@RegisterImageVerifyCodeActivity, RegisterVerificationCodeActivity::class.java)
                    .putExtra("KEY_FUZZY_CONTACT", result?.contact?.fuzzyContact)
                    .putExtra("KEY_REGISTER_BEAN", bean))
                finish()
            }
        }))
    }

    override fun onBack() {
        finish()
    }
}

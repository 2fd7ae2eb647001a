/*
 * Last step of the password reset. It reads the phone number, verify code and region number from
 * the launch extras. The title bar's complete button checks the new password against local rules.
 * If the password passes, the screen sends a reset request on a background scheduler and gives the
 * response to PwdResetResultConsumer on the main thread. newPassword is set during the check and
 * read again by requestPasswordReset() and saveLoginInfo(). showModifyError() and saveLoginInfo()
 * are public and have no caller inside this class.
 */
package com.hikvision.hikconnect.account.password

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.hikvision.hikconnect.library.view.ClearEditText
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.pre.http.bean.user.VerifyCodeRespV3
import com.hikvision.hikconnect.sdk.util.ValidateUtil
import com.hikvision.hikconnect.sdk.widget.MultiEditTextLayout
import com.hikvision.hikconnect.utils.MD5Util
import io.reactivex.Observable
import unnamed.AccountApi
import unnamed.BackgroundSchedulers
import unnamed.Logger2
import unnamed.MainSchedulers as MainThreadSchedulers
import unnamed.PwdResetResultConsumer
import unnamed.R
import unnamed.UserManager

class NewRetrievePwdSeepThreeActivity : BaseActivity() {
    var phoneNo: String? = null
    var verifyCode: String? = null
    var regionNumber: String? = null
    /**
     * Assigned on every submit attempt, even when the entered password is then rejected.
     */
    var newPassword: String? = null
    private val TAG = "NewRetrievePwdSeepThreeActivity"
    private val verifyCodeKeyName = "verify_code_key"
    private val phoneNoKeyName = "phone_no_key"
    /**
     * The Retrofit service is created on first use, which is the first reset request.
     */
    private val apiService: AccountApi by lazy {
         RetrofitFactory.getRetrofit().create(AccountApi::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_retrieve_pwd_step_three)

        findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.account_modifying_password_text)
        findViewById<TitleBar>(R.id.title_bar).addBackButton()
        findViewById<MultiEditTextLayout>(R.id.multi_new_pwd_layout).setEyeEnable(true)
        findViewById<MultiEditTextLayout>(R.id.multi_new_pwd_layout).setClearEnable(false)
        findViewById<MultiEditTextLayout>(R.id.multi_new_pwd_layout).setDividerEnable(true)
        findViewById<MultiEditTextLayout>(R.id.multi_new_pwd_layout).setPwdShow(true)
        findViewById<TitleBar>(R.id.title_bar).addRightTextButton(getText(R.string.complete_txt)) { onSubmitClick(it) }

        findViewById<TextView>(R.id.text_pwd1).setText("1. " + getString(R.string.new_pwd_hint))
        // The hint lines pass "3" as their format argument, the same value the matching failure
        // toasts use.
        findViewById<TextView>(R.id.text_pwd2).setText("2. " + getString(R.string.new_pwd_hint2, "3"))
        findViewById<TextView>(R.id.text_pwd3).setText("3. " + getString(R.string.new_pwd_hint3, "3"))
        findViewById<TextView>(R.id.text_pwd4).setText("4. " + getString(R.string.new_pwd_hint4, "3"))

        val bundle = intent.extras
        if (null != bundle) {
            phoneNo = bundle.getString(phoneNoKeyName)
            verifyCode = bundle.getString(verifyCodeKeyName)
            // These key strings must match the ones the previous step used to fill the bundle
            // exactly; a missing key leaves the field null.
            regionNumber = bundle.getString("region_nuimber")
        }

    }

    private fun onSubmitClick(view: View) {
        // The checks run in order and only the first failing one shows a toast. For example, "abc"
        // stops at the 8-character minimum, and a 17-character password stops at the too-long
        // check before any format rule runs.
        var isPasswordCorrect = true
        val newPwd = findViewById<ClearEditText>(R.id.new_pwd_et).text.toString()
        this.newPassword = newPwd
        if (TextUtils.isEmpty(newPwd)) {
            isPasswordCorrect = false
            showToast(R.string.password_is_null)
        } else if (newPwd.length < 8) {
            isPasswordCorrect = false
            showToast(getString(R.string.name_length_min_limit_format, 8))
        } else if (newPwd.length > 16) {
            isPasswordCorrect = false
            showToast(getString(R.string.password_too_long))
        } else if (!ValidateUtil.isPwdFormatValid(newPwd)) {
            isPasswordCorrect = false
            showToast(R.string.pwd_fail_hint)
        } else if(ValidateUtil.matchesPwdFailHint2(newPwd)) {
            isPasswordCorrect = false
            showToast(getString(R.string.pwd_fail_hint2, "3"))
        } else if(ValidateUtil.matchesPwdFailHint3(newPwd)) {
            isPasswordCorrect = false
            showToast(getString(R.string.pwd_fail_hint3, "3"))
        } else if(ValidateUtil.matchesPwdFailHint4(newPwd)) {
            isPasswordCorrect = false
            showToast(getString(R.string.pwd_fail_hint4, "3"))
        }

        // On rejection, focus returns to the password field with the caret kept at its current
        // selection end.
        if (!isPasswordCorrect) {
            findViewById<ClearEditText>(R.id.new_pwd_et).requestFocus()
            findViewById<ClearEditText>(R.id.new_pwd_et).setSelection(findViewById<ClearEditText>(R.id.new_pwd_et).selectionEnd)
            return
        }

        // If the phone number or verify code is missing, nothing is sent and no waiting dialog
        // appears; only a log line is written. A null region is allowed.
        if (phoneNo != null && verifyCode != null) {
            this.showWaitingDialog()
            // fromCallable runs the blocking request on the background scheduler, and the consumer
            // gets the response on the main thread.
            Observable.fromCallable { requestPasswordReset() }
                .subscribeOn(BackgroundSchedulers.scheduler)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(PwdResetResultConsumer(this@NewRetrievePwdSeepThreeActivity))
        } else {
            Logger2.logInfo(TAG, "onClick-> mBundle is null")
        }
    }

    private fun requestPasswordReset(): BaseRespV3 {
        // A null region becomes an empty prefix, so region "44" with phone "7700" gives "447700",
        // and no region gives "7700".
        val account = regionNumber.orEmpty() + phoneNo
        // The password is MD5-hashed before it is sent.
        val pwd = MD5Util.md5Crypto(newPassword)
        val vcodeType = VerifyCodeRespV3.VercodeTypeEnum.RETRIEVE_PASSWORD.name
        val code = verifyCode ?: ""
        // A null, empty or whitespace-only region gives 3, and any other region gives 1.
        val loginType = if (regionNumber.isNullOrBlank()) {
            3
        } else {
            1
        }
        return apiService.resetPassword(
            account,
            pwd,
            vcodeType,
            "",
            code,
            loginType
        ).execute()
    }

    /**
     * Two codes get dedicated messages; every other code gets the generic message and is also
     * logged. All three messages receive the code.
     */
    fun showModifyError(errCode: Int) {
        when (errCode) {
            99999 -> {
                showToast(R.string.update_fail_server_exception, errCode)
            }
            99991 -> {
                showToast(R.string.update_fail_network_exception, errCode)
            }
            else -> {
                showToast(R.string.update_fail, errCode)
                Logger2.logInfo(TAG, "handleModifyPswFail-> unkown error, errCode:$errCode")
            }
        }
    }

    /**
     * Updates the stored current user with the new credentials; if there is no current user,
     * nothing changes.
     */
    fun saveLoginInfo() {
        val user = UserManager.currentUser()
        if (null != user) {
            var account = phoneNo
            if (!TextUtils.isEmpty(regionNumber)) {
                // When a region is set, phoneNo must be non-null here. Phone "7700" with region
                // "44" saves account "447700", loginmode 1 and logintc "44". Phone "447700", which
                // already starts with "44", keeps the account as is, with loginmode 2 and an empty
                // logintc.
                if (!phoneNo!!.startsWith(regionNumber!!)) {
                    account = regionNumber + phoneNo
                    user.loginmode = 1
                    user.logintc = regionNumber
                } else {
                    user.loginmode = 2
                    user.logintc = ""
                }
            } else {
                user.loginmode = 2
                user.logintc = ""
            }
            user.loginaccount = account
            user.password = newPassword
            UserManager.saveUserInfo(user)
        }
    }

}

/*
 * Collects a phone number or email address and a password for a new account, checks them on the
 * device and asks the presenter for a verification code. onCreate reads the prefilled account and
 * flags from the launching intent and picks an area. initView and applyAccountType then decide
 * which input group is shown, and every text change in the watched inputs re-runs
 * updateGetCodeButton. A tap on the code button passes through onGetVerCodeClick and
 * validatePassword before the presenter is called. The presenter answers through
 * onGetVercodeSuccess, which opens the verification screen, or onRegisterError, and accountType is
 * the shared state each of these branches on.
 */
package com.hikvision.hikconnect.account.register

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.account.area.AreaSelectionActivity
import com.hikvision.hikconnect.account.register.base.RegisterBaseActivity
import com.hikvision.hikconnect.account.register.base.RegisterBean
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.routertemp.api.arouter.account.IAccountRouterService
import com.hikvision.hikconnect.sdk.pre.http.bean.user.GetVercodeResp
import com.hikvision.hikconnect.sdk.restful.bean.resp.AreaItem
import com.hikvision.hikconnect.sdk.util.AreaUtils
import com.hikvision.hikconnect.sdk.util.ValidateUtil
import com.hikvision.hikconnect.sdk.widget.BottomLineTextView
import com.hikvision.hikconnect.sdk.widget.MultiEditTextLayout
import unnamed.AreaFetchCallback
import unnamed.AppPreferences
import unnamed.CloudDomainProvider
import unnamed.LocalAreaRequest
import unnamed.R

/**
 * The activity is registered under this router path so it can be opened by path, and it is its own
 * TextWatcher so one listener serves all three input layouts.
 */
@Route(path = "/account/register")
class RegisterAccountActivity : RegisterBaseActivity(), TextWatcher {
    /**
     * Holds either "PHONE" or "EMAIL"; every branch compares against "PHONE" only, so any other
     * value takes the email path.
     */
    var accountType: String = "EMAIL"
    /**
     * Prefilled account from the intent, or an empty string when none was passed; it is set in
     * onCreate before initView reads it.
     */
    lateinit var account: String
    /**
     * Area whose telephone code is shown next to the phone input and sent with phone requests; it
     * is replaced by the area picker's result.
     */
    var selectedArea: AreaItem? = null
    /**
     * Forwarded to the next screens, and on a confirmed back it decides whether the login screen
     * may be opened.
     */
    var isFromHik: Boolean = false
    /**
     * Changes the title and is forwarded both to the verify-code request and to the next screen.
     */
    var isFromGuest: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate and setContentView, so the layout is first inflated in
        // portrait.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        setContentView(R.layout.register_account_activity)

        // A missing extra becomes an empty string, which leads to EMAIL below.
        account = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_ACCOUNT") ?: ""
        val areaCode = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_PHONE_AREA_CODE")
        isFromHik = intent.getBooleanExtra("com.hikvision.hikconnect.EXTRA_FLAG", false)
        isFromGuest = intent.getBooleanExtra("com.hikvision.hikconnectEXTRA_REGISTER_FROM_GUEST", false)

        accountType = if (account.isNotEmpty() && TextUtils.isDigitsOnly(account)) {
            "PHONE"
        } else {
            "EMAIL"
        }

        if (isFromGuest) {
            (findViewById<View>(R.id.title_bar) as TitleBar).setTitle(R.string.become_official_user)
        }

        // Runs only when a non-blank area code was passed; the area list is loaded on a background
        // scheduler and delivered on the main thread to AreaFetchCallback together with that code.
        if (!areaCode.isNullOrBlank()) {
            io.reactivex.Observable.fromCallable { AreaUtils.getAreaList(this) }.subscribeOn(unnamed.BackgroundSchedulers.io).observeOn(unnamed.MainSchedulers.mainThread()).subscribe(AreaFetchCallback(this, areaCode))
        }

        // Looks up the locally cached area for the current cloud area id; the result of local()
        // must be cast to AreaItem.
        selectedArea = LocalAreaRequest(CloudDomainProvider.getInstance().getAreaId()).local() as AreaItem?
        if (selectedArea == null) {
            // Fall back to the default area when the current one is not cached locally
            selectedArea = LocalAreaRequest(248).local() as AreaItem?
        }

        val titleBar = findViewById<View>(R.id.title_bar) as TitleBar
        // The left title button goes through onBackClick, so it reaches the same confirm dialog as
        // the system back key.
        titleBar.setButton(titleBar.leftButton, 0, View.OnClickListener { onBackClick(it) })

        // initView reads both selectedArea and accountType, so it must run after both are set
        // above.
        initView()

        findViewById<View>(R.id.get_ver_code_btn).setOnClickListener { onGetVerCodeClick(it) }
        findViewById<View>(R.id.switch_register_type_btn).setOnClickListener { onSwitchTypeClick(it) }
        findViewById<View>(R.id.area_code_tv).setOnClickListener { onAreaClick(it) }
    }

    /**
     * Shows the input group for accountType and fills the area label as name(+code), so an area
     * named Name with code 86 shows "Name(+86)". It also registers this activity as the watcher of
     * all three layouts and prefills the account into the field that matches the type.
     */
    fun initView() {
        applyAccountType(accountType)
        val areaCodeTv = findViewById<View>(R.id.area_code_tv) as TextView
        areaCodeTv.text = "${selectedArea?.name}(+${selectedArea?.telephoneCode})"

        val phoneLayout = findViewById<View>(R.id.phone_et_layout) as MultiEditTextLayout
        phoneLayout.setTextWatcher(this)

        val emailLayout = findViewById<View>(R.id.email_et_layout) as MultiEditTextLayout
        emailLayout.setTextWatcher(this)

        val pwdLayout = findViewById<View>(R.id.password_et_layout) as MultiEditTextLayout
        // Only the password field gets the clear control and the show-password control.
        pwdLayout.setClearEnable(true)
        pwdLayout.setEyeEnable(true)
        pwdLayout.setTextWatcher(this)

        // The prefilled account goes only into the field of the current type.
        if (accountType == "PHONE") {
            (findViewById<View>(R.id.phone_et)as EditText).setText(account)
        } else {
            (findViewById<View>(R.id.email_et)as EditText).setText(account)
        }

        (findViewById<View>(R.id.text_pwd1)as TextView).text = "1. ${getString(R.string.new_pwd_hint)}"
        (findViewById<View>(R.id.text_pwd2)as TextView).text = "2. ${getString(R.string.new_pwd_hint2, "3")}"
        (findViewById<View>(R.id.text_pwd3)as TextView).text = "3. ${getString(R.string.new_pwd_hint3, "3")}"
        (findViewById<View>(R.id.text_pwd4)as TextView).text = "4. ${getString(R.string.new_pwd_hint4, "3")}"
    }

    /**
     * Delegates to onBackPressed, so the title button and the system back key share the confirm
     * dialog.
     */
    fun onBackClick(v: View) {
        onBackPressed()
    }

    /**
     * Opens the area picker with the current id, using request code 4098, which onActivityResult
     * checks when the picker returns.
     */
    fun onAreaClick(v: View) {
        val intent = Intent(this, AreaSelectionActivity::class.java)
        intent.putExtra("requestCode", 4098)
        intent.putExtra("key_current_id", selectedArea?.id)
        startActivityForResult(intent, 4098)
    }

    /**
     * Toggles between the two types; applyAccountType also refreshes the button, because the
     * required fields differ by type.
     */
    fun onSwitchTypeClick(v: View) {
        applyAccountType(if (accountType == "PHONE") "EMAIL" else "PHONE")
    }

    /**
     * Checks run in order: empty account, then the email format for email, then the password. The
     * first failure shows a toast and returns, so at most one message appears per tap.
     */
    fun onGetVerCodeClick(v: View) {
        val password = (findViewById<View>(R.id.password_et) as EditText).text.toString()
        if (accountType == "PHONE") {
            // Spaces are stripped, so "138 0000 1111" is checked and sent as "13800001111".
            val phone = (findViewById<View>(R.id.phone_et) as EditText).text.toString().replace(" ", "")
            if (TextUtils.isEmpty(phone)) {
                showToast(R.string.register_phone_number_is_null)
                return
            }
            if (!validatePassword(password)) return
            // The telephone code is joined directly in front of the number: code 86 and
            // 13800001111 give "8613800001111".
            getPresenter().getVerifyCode(selectedArea?.telephoneCode!! + phone, isFromGuest)
        } else {
            val email = (findViewById<View>(R.id.email_et) as EditText).text.toString().replace(" ", "")
            if (TextUtils.isEmpty(email)) {
                showToast(R.string.register_email_is_null)
                return
            }
            if (!email.matches(Regex("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*"))) {
                showToast(R.string.email_info_is_invalidate)
                return
            }
            if (!validatePassword(password)) return
            getPresenter().getVerifyCode(email, isFromGuest)
        }
    }

    /**
     * The length must be between 8 and 16 characters inclusive, so 7 characters fail as too short
     * and 17 as too long. The four ValidateUtil checks follow in fixed order, each with its own
     * message: the first rule must pass, and the later three must not fail.
     */
    fun validatePassword(password: String?): Boolean {
        if (TextUtils.isEmpty(password)) {
            showToast(R.string.password_is_null)
            return false
        }
        // The non-null assertion holds here, because TextUtils.isEmpty returns true for null and
        // that case has already returned.
        if (password!!.length < 8) {
            showToast(getString(R.string.password_short_hint_new, 8))
            return false
        }
        if (password.length > 16) {
            showToast(R.string.password_too_long)
            return false
        }
        if (!ValidateUtil.passesPwdRule(password)) {
            showToast(R.string.pwd_fail_hint)
            return false
        }
        if (ValidateUtil.failsSecondPwdRule(password)) {
            showToast(getString(R.string.pwd_fail_hint2, "3"))
            return false
        }
        if (ValidateUtil.failsThirdPwdRule(password)) {
            showToast(getString(R.string.pwd_fail_hint3, "3"))
            return false
        }
        if (ValidateUtil.failsFourthPwdRule(password)) {
            showToast(getString(R.string.pwd_fail_hint4, "3"))
            return false
        }
        return true
    }

    /**
     * For request 4098, the picked area comes back as a serializable extra and the label is
     * refreshed. Request 12 with RESULT_OK means the verification screen completed, so this screen
     * closes too. All other results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 4098 && resultCode == Activity.RESULT_OK) {
            selectedArea = data!!.getSerializableExtra("key_current_areaitem") as AreaItem
            (findViewById<View>(R.id.area_code_tv) as TextView).text = "${selectedArea?.name}(+${selectedArea?.telephoneCode})"
        } else if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    /**
     * Builds the parcelable bean for the next step: d holds the account type, b and c the
     * telephone code and the stripped number for phone, a the stripped email for email, and e the
     * password. The values are read from the fields again at this point.
     */
    override fun onGetVercodeSuccess(resp: GetVercodeResp) {
        val bean = RegisterBean()
        bean.d = accountType
        val args = Bundle()
        // The server's fuzzy contact string from the response is forwarded under its own key.
        args.putString("KEY_FUZZY_CONTACT", resp.contact.fuzzyContact)
        if (accountType == "PHONE") {
            bean.b = selectedArea?.telephoneCode
            bean.c = (findViewById<View>(R.id.phone_et) as EditText).text.toString().replace(" ", "")
        } else {
            bean.a = (findViewById<View>(R.id.email_et) as EditText).text.toString().replace(" ", "")
        }
        bean.e = (findViewById<View>(R.id.password_et) as EditText).text.toString()
        args.putParcelable("KEY_REGISTER_BEAN", bean)
        args.putBoolean("KEY_FROM_HIK", isFromHik)
        args.putBoolean("com.hikvision.hikconnectEXTRA_REGISTER_FROM_GUEST", isFromGuest)
        val intent = Intent(this, RegisterVerificationCodeActivity::class.java)
        intent.putExtras(args)
        // Started with request code 12, so onActivityResult can close this screen when the
        // verification screen returns RESULT_OK.
        startActivityForResult(intent, 12)
    }

    /**
     * Maps server error codes to messages. Several pairs of codes share one message, and most
     * messages depend on accountType. Any code not listed shows the generic failure message
     * together with the code.
     */
    override fun onRegisterError(code: Int) {
        when (code) {
            101019, 101002 -> showToast(R.string.register_user_name_exist)
            99991, 99995 -> showToast(R.string.can_not_link_server)
            101006, 101026 -> {
                if (accountType == "PHONE") showToast(R.string.register_phone_used) else showToast(R.string.register_email_used)
                focusPhoneInput()
            }
            101020 -> {
                if (accountType == "PHONE") showToast(R.string.kPhoneNumRegisted) else showToast(R.string.register_email_get_only_once)
                focusPhoneInput()
            }
            101008 -> {
                if (accountType == "PHONE") showToast(R.string.register_phone_illeagel) else showToast(R.string.register_email_illeagel)
                focusPhoneInput()
            }
            101009 -> if (accountType == "PHONE") showToast(R.string.phone_number_not_match_user_name) else showToast(R.string.email_not_match_user_name)
            101010 -> {
                showToast(R.string.get_security_code_fail)
                focusPhoneInput()
            }
            101011 -> showToast(R.string.verify_code_error_sms)
            101021 -> showToast(R.string.register_para_exception)
            101032 -> {
                showToast(R.string.email_info_is_invalidate)
                (findViewById<View>(R.id.email_et) as EditText).requestFocus()
            }
            101041 -> showToast(R.string.check_code_limit)
            // Code 101141 passes the stripped account, the type, the telephone code (empty if
            // there is no area), isFromHik and the password to the image verification screen
            // instead of showing a toast. That screen is started without a request code, so its
            // result never closes this one.
            101141 -> {
                val userName = if (accountType == "PHONE") (findViewById<View>(R.id.phone_et) as EditText).text.toString().replace(" ", "") else (findViewById<View>(R.id.email_et) as EditText).text.toString().replace(" ", "")
                val intent = Intent(this, RegisterImageVerifyCodeActivity::class.java)
                val args = Bundle()
                args.putString("user_name", userName)
                args.putString("account_type", accountType)
                args.putString("state_code", selectedArea?.telephoneCode ?: "")
                args.putBoolean("is_from_hik", isFromHik)
                args.putString("password", (findViewById<View>(R.id.password_et) as EditText).text.toString())
                intent.putExtras(args)
                startActivity(intent)
            }
            else -> showToast(R.string.get_security_code_fail, code)
        }
    }

    /**
     * The type is stored first, because updateGetCodeButton at the end reads accountType. Each
     * type shows its own layout, relabels the switch button to offer the other type, and sets the
     * matching hint texts.
     */
    fun applyAccountType(type: String) {
        accountType = type
        if (type == "PHONE") {
            (findViewById<View>(R.id.register_phone_layout) as LinearLayout).visibility = View.VISIBLE
            (findViewById<View>(R.id.register_email_layout) as LinearLayout).visibility = View.GONE
            (findViewById<View>(R.id.switch_register_type_btn) as BottomLineTextView).text = getString(R.string.register_email_type)
            (findViewById<View>(R.id.title_alert_tv) as TextView).text = getString(R.string.register_phone_no_pwd_txt)
            (findViewById<View>(R.id.register_phone_input_tip_tv) as TextView).text = getString(R.string.register_phone_input_tip)
        } else {
            (findViewById<View>(R.id.register_phone_layout) as LinearLayout).visibility = View.GONE
            (findViewById<View>(R.id.register_email_layout) as LinearLayout).visibility = View.VISIBLE
            (findViewById<View>(R.id.switch_register_type_btn) as BottomLineTextView).text = getString(R.string.register_phone_type)
            (findViewById<View>(R.id.title_alert_tv) as TextView).text = getString(R.string.register_email_pwd_et)
            (findViewById<View>(R.id.register_phone_input_tip_tv) as TextView).text = getString(R.string.register_email_input_tip)
        }
        updateGetCodeButton()
    }

    /**
     * Asks for confirmation before leaving, and only the positive button finishes. When the screen
     * was opened with isFromHik and the stored last login mode is 0, the login screen is opened
     * before finishing.
     */
    override fun onBackPressed() {
        AlertDialog.Builder(this)
            .setMessage(R.string.verify_abort_dialog_content)
            .setPositiveButton(R.string.hc_public_ok) { dialog, which ->
                if (isFromHik) {
                    // The stored value may be null, which the check below treats the same as any
                    // mode other than 0.
                    val lastLoginMode = AppPreferences.lastLoginMode.get()
                    if (lastLoginMode != null && lastLoginMode == 0) {
                        ARouter.getInstance().navigation(IAccountRouterService::class.java).toLogin(this@RegisterAccountActivity)
                    }
                }
                finish()
            }
            .setNegativeButton(R.string.hc_public_cancel) { dialog, which -> dialog.dismiss() }
            .show()
    }

    /**
     * Hides the soft keyboard through the phone field's window token before finishing; the dialog,
     * onActivityResult and every other finish call pass through here.
     */
    override fun finish() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow((findViewById<View>(R.id.phone_et) as EditText).windowToken, 0)
        super.finish()
    }

    /**
     * The button is enabled only when the visible account field and the password are both
     * non-empty. Spaces are not stripped here, so a field holding only spaces counts as filled
     * until the empty check in onGetVerCodeClick strips them.
     */
    fun updateGetCodeButton() {
        val phone = (findViewById<View>(R.id.phone_et) as EditText).text.toString()
        val email = (findViewById<View>(R.id.email_et) as EditText).text.toString()
        val pwd = (findViewById<View>(R.id.password_et) as EditText).text.toString()
        if (accountType == "PHONE") {
            (findViewById<View>(R.id.get_ver_code_btn) as Button).isEnabled = !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pwd)
        } else {
            (findViewById<View>(R.id.get_ver_code_btn) as Button).isEnabled = !TextUtils.isEmpty(email) && !TextUtils.isEmpty(pwd)
        }
    }

    /**
     * Gives the phone field focus and moves the cursor to the current selection end, which
     * collapses any selected range.
     */
    fun focusPhoneInput() {
        (findViewById<View>(R.id.phone_et) as EditText).requestFocus()
        val et = findViewById<View>(R.id.phone_et) as EditText
        et.setSelection(et.selectionEnd)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    /**
     * Every text change in any watched field recomputes the button state; the other two
     * TextWatcher callbacks do nothing.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        updateGetCodeButton()
    }
    override fun afterTextChanged(s: Editable?) {}

}

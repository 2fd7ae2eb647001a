/*
 * Runs the sign-in screen, where a user logs in with a country calling code plus phone number or
 * with a user name or e-mail. The credentials go to LoginPresenter, which reports back through
 * handleLoginSuccess or handleLoginFail. loginMode (1 phone, 2 account) decides which fields show,
 * how the account field is anchored in the layout, and whether the phone code is sent without its
 * leading "+". onCreate reads the intent flags, then runs initView before updateLoginModeUi so the
 * mode taken from stored user info reaches the layout, and it stays registered with EventBus for
 * guest and area events until onDestroy. Area selection, verification and password reset pages
 * report back through onActivityResult, keyed by request code.
 */
package com.hikvision.hikconnect.account.login

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.hikvision.hikconnect.account.area.HCAreaControl
import com.hikvision.hikconnect.account.password.NewRetrievePwdSeepTwoActivity
import com.hikvision.hikconnect.account.terminalbind.TerminalListActivity
import com.hikvision.hikconnect.account.terminalbind.TerminalValidateCodeGetActivity
import com.hikvision.hikconnect.library.view.CoBrandingView
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.network.util.NetworkManager
import com.hikvision.hikconnect.routertemp.api.arouter.account.IAccountRouterService
import com.hikvision.hikconnect.routertemp.api.constant.Config
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import com.hikvision.hikconnect.sdk.arouter.OldConvergencePageService
import com.hikvision.hikconnect.sdk.eventbus.GuestEvent
import com.hikvision.hikconnect.sdk.eventbus.LoginEvent
import com.hikvision.hikconnect.sdk.eventbus.UpdateCardListModeEvent
import com.hikvision.hikconnect.sdk.pre.http.bean.account.TerminalBIndOverMaxResp
import com.hikvision.hikconnect.sdk.pre.http.bean.account.TerminalBindUserInfoResp
import com.hikvision.hikconnect.sdk.pre.http.bean.user.LoginRespV3
import com.hikvision.hikconnect.sdk.pre.model.account.terminalbind.TerminalBindUserInfo
import com.hikvision.hikconnect.sdk.restful.bean.resp.AreaItem
import com.hikvision.hikconnect.sdk.widget.BottomLineTextView
import com.hikvision.hikconnect.sdk.widget.MultiEditTextLayout
import com.hikvision.hikconnect.sdk.widget.UserTransferringDialog
import com.hikvision.hikconnect.utils.Utils

import io.reactivex.Observable
import io.reactivex.functions.Consumer

import java.util.concurrent.Callable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AppContext
import unnamed.AppPreferences
import unnamed.AppSchedulers
import unnamed.AppUtils
import unnamed.AreaChangeEvent
import unnamed.AreaControl
import unnamed.BackgroundTask
import unnamed.CloudDomainProvider
import unnamed.CommonHelpers
import unnamed.GuestLoginCallback
import unnamed.Logger2
import unnamed.LoginDataLoader
import unnamed.LoginView
import unnamed.R
import unnamed.TerminalBindManager
import unnamed.TraceLog
import unnamed.UpdateSaasMsgStatusEvent
import unnamed.UserManager

/**
 * Registered with ARouter under /account/login, so other modules open this screen by that path
 * string.
 */
@Route(path = "/account/login")
class LoginActivity : BaseActivity(), LoginView {
    /**
     * Tag passed to every Logger2 call in this class.
     */
    private val TAG = "LoginActivity"
    /**
     * 1 means phone login and 2 means account or e-mail login; initView replaces the default 2
     * with the stored mode.
     */
    private var loginMode = 2
    private val config = AppContext.instance
    /**
     * Stays -1 unless the intent supplies a page; only values above -1 make handleLoginSuccess
     * post a LoginEvent.
     */
    private var attentionPage = -1
    /**
     * Comma-separated payload from the NOTIFICATION_EXT extra; when it is non-empty,
     * handleLoginSuccess does not post UpdateSaasMsgStatusEvent.
     */
    private var notificationExt: String? = null
    /**
     * Keeps the account field's text for the mode not on screen, so switching modes brings it
     * back; navigateAuth also refreshes it.
     */
    private var mailAccount = ""
    private var phoneNumber = ""
    /**
     * When true, initView fills the password field from the stored user info.
     */
    private var autoFillPassword = false
    /**
     * When true, a successful login returns RESULT_OK to the caller instead of opening the account
     * page; it is also passed on to the login verify page.
     */
    private var closeSelf = false
    /**
     * Read from the intent (default true) and combined with the supportGuest preference in
     * updateGuestLoginVisibility.
     */
    private var showGuest = false
    /** The password reset under way: 1 by phone, 2 by e-mail (navigateAuth). */
    private var resetType = 2

    /**
     * Filled by ARouter.inject in onCreate; reading it before then throws because it is lateinit.
     */
    @Autowired
    lateinit var mAccountRouterService : IAccountRouterService
    @Autowired
    lateinit var mActivityUtilsService: ActivityUtilsService

    /**
     * Created on first access and bound to this activity as its view.
     */
    val presenter: LoginPresenter by lazy {
        LoginPresenter(this)
    }
    /**
     * Created only when first read, by initView or autoLogin.
     */
    private val areaControlLazy = lazy<AreaControl> {
        HCAreaControl()
    }

    /**
     * Closes the wait dialog, then maps the presenter's error code to a toast, a dialog or another
     * page; codes not listed fall through to a generic toast that shows the code.
     */
    override fun handleLoginFail(errorType: Int, exception: YSNetSDKException) {
        dismissWaitDialog()
        when (errorType) {
            89978 -> {
                dismissWaitDialog()
                // The dialog's callback runs doLogin again with whatever the fields hold at that
                // moment.
                UserTransferringDialog.show(this@LoginActivity) { doLogin() }
            }
            89979 ->{
                dismissWaitDialog()
                // In phone mode the shown code, e.g. "+44", is passed as "44"; in account mode it
                // is null.
                val phoneCode = if (loginMode == 1) findViewById<TextView>(R.id.phone_code).text.toString() else null
                mAccountRouterService.openUserTransferPage(this@LoginActivity, phoneCode?.substring(1), findViewById<EditText>(R.id.account_text).text.toString().replace(" ", ""), findViewById<EditText>(R.id.password_text).text.toString())
                // Blanks the saved password, so a later initView with no session finds nothing to
                // refill.
                AppPreferences.userLoginPassword.set("")
                overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade)
                // Finishes after the transfer page opens, so Back does not return here.
                finish()
            }
            99991, 99995 -> {
                showToast(R.string.login_fail_network_exception)
            }
            99999-> {
                showToast(R.string.login_fail_server_exception)
            }
            101013, 101073 -> {
                // Both codes show the same hint and move the caret to the account field.
                showToast(R.string.accurate_country_hint)
                focusAndSelectEnd(findViewById(R.id.account_text))
            }
            101014 -> {
                showToast(R.string.common_passwd_error)
                focusAndSelectEnd(findViewById(R.id.password_text))
            }
            101015 -> {
                // The "+" is cut off the shown code, e.g. "+44" becomes "44"; account mode passes
                // null.
                val phoneCode = if(loginMode == 1) findViewById<TextView>(R.id.phone_code).text.let { it.substring(1, it.length) } else null
                mAccountRouterService.openLoginVerifyPage(this@LoginActivity,phoneCode,findViewById<EditText>(R.id.account_text).text.toString(),findViewById<EditText>(R.id.password_text).text.toString(),closeSelf)
            }
            101016 -> {
                showToast(R.string.login_fail_user_freeze)
                focusAndSelectEnd(findViewById(R.id.account_text))
            }
            101072 -> {
                showToast(R.string.account_no_exit_hint)
                focusAndSelectEnd(findViewById(R.id.account_text))

            }
            101069 -> {
                // The error payload is parsed as JSON only when present; the over-max dialog is
                // shown even when this stays null, and confirming then hands null on.
                val terminalBIndOverMaxResp = if (exception.getObject() != null) {
                    Gson().fromJson<TerminalBIndOverMaxResp>(exception.getObject().toString(), TerminalBIndOverMaxResp::class.java)
                } else {
                    null
                }
                Logger2.logDebug(TAG, "terminalBIndOverMaxResp" + terminalBIndOverMaxResp)
                AlertDialog.Builder(this).setMessage(R.string.terminal_manage_dialog_delete_over_max_hint).setPositiveButton(R.string.hc_public_ok) { dialog, which ->
                    onOverMaxConfirm(terminalBIndOverMaxResp, dialog, which)
                }.setNegativeButton(R.string.hc_public_cancel) { dialog, which ->
                    onOverMaxDialogCancel(dialog, which)
                }.create().show()
            }
            101226 -> showToast(R.string.kNetDvrErrorPasswordError)
            101102 ->mAccountRouterService.openLoginErrorPage(this)
            106002 -> {
                val terminalBindUserInfo : TerminalBindUserInfo?
                if(exception.getObject() != null){
                    terminalBindUserInfo  = if(exception.getObject() is String){
                        Gson().fromJson<TerminalBindUserInfoResp>(exception.getObject().toString(),TerminalBindUserInfoResp::class.java).contact
                    }else if(exception.getObject() is LoginRespV3){
                        val terminalBindUserInfo = TerminalBindUserInfo()
                        val contact = (exception.getObject() as LoginRespV3).contact
                        terminalBindUserInfo.run {
                            fuzzyContact = contact.fuzzyContact
                            type = contact.type
                        }
                        terminalBindUserInfo
                    }else{
                        null
                    }
                }else
                    terminalBindUserInfo = null
                // Without contact details no bind dialog is shown; a raw toast with the error code
                // appears instead.
                if(terminalBindUserInfo == null){
                    Utils.showToastText(this, "error "+exception.getErrorCode())
                    return
                }
                AlertDialog.Builder(this).setMessage(R.string.terminal_validate_dialog_confirm).setPositiveButton(R.string.terminal_manage_dialog_positive_text
                ) { dialog, which -> onTerminalBindConfirm(terminalBindUserInfo, dialog, which) }.setNegativeButton(R.string.hc_public_cancel) { dialog, which -> onValidateDialogCancel(dialog, which) }.create().show()
            }
            else -> {
                showToast(R.string.login_fail, errorType)
                Logger2.logInfo(TAG, "default, errCode:$errorType")
            }
        }

    }


    /**
     * Stores bind type 1 and the contact type and fuzzy contact on the shared TerminalBindManager
     * singleton, then opens the validate-code page with validate_is_bind set to true.
     */
    private fun onTerminalBindConfirm(terminalBindUserInfo: TerminalBindUserInfo, dialog: DialogInterface, which: Int) {
        TerminalBindManager.getInstance().bindType = 1
        TerminalBindManager.getInstance().contactType = terminalBindUserInfo.type
        TerminalBindManager.getInstance().fuzzyContact = terminalBindUserInfo.fuzzyContact
        val intent = Intent(this, TerminalValidateCodeGetActivity::class.java)
        intent.putExtra("validate_is_bind", true)
        startActivity(intent)
    }

    /**
     * Stores bind type 4 and the parsed over-max response, which may be null, on the
     * TerminalBindManager singleton before opening the terminal list.
     */
    private fun onOverMaxConfirm(terminalBIndOverMaxResp: TerminalBIndOverMaxResp?, dialog: DialogInterface, which: Int) {
        TerminalBindManager.getInstance().bindType = 4
        TerminalBindManager.getInstance().overMaxResp = terminalBIndOverMaxResp
        intent2activity(TerminalListActivity::class.java)
    }

    /**
     * Cancel adds nothing beyond the dialog closing itself.
     */
    private fun onValidateDialogCancel(dialog: DialogInterface, which: Int) {

    }

    private fun onOverMaxDialogCancel(dialog: DialogInterface, which: Int) {

    }

    /**
     * setSelection with selectionEnd turns any selection into a caret at that selection's end,
     * which is not always the end of the text.
     */
    private fun focusAndSelectEnd(editText: EditText){
        editText.requestFocus()
        editText.setSelection(editText.selectionEnd)
    }

    /**
     * The guest entry and its help button show only when the supportGuest preference and showGuest
     * are both true; otherwise both are hidden. A GuestEvent runs this again.
     */
    fun updateGuestLoginVisibility() {
        val supportGuest =
            AppPreferences.supportGuest.get()
        if (supportGuest) {
            findViewById<BottomLineTextView>(R.id.guest_login)
                .visibility = if (showGuest) View.VISIBLE else View.GONE
            findViewById<ImageButton>(R.id.guest_login_help)
                .visibility = if (showGuest) View.VISIBLE else View.GONE
        } else {
            findViewById<BottomLineTextView>(R.id.guest_login).visibility = View.GONE
            findViewById<ImageButton>(R.id.guest_login_help).visibility = View.GONE
        }
    }

    /**
     * When no child view takes the touch, the keyboard is hidden and the event still counts as
     * handled, so a tap on empty space closes the keyboard.
     */
    public override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return if (super.dispatchTouchEvent(ev)) true else {
            hideInputMethod()
            true
        }
    }

    /**
     * Must run after setContentView, because each findViewById here needs the inflated layout.
     */
    fun initListener() {
        findViewById<ImageButton>(R.id.close_button).setOnClickListener { onCloseClick(it) }
        findViewById<ImageButton>(R.id.phone_mode_icon).setOnClickListener { onPhoneModeClick((it)) }
        findViewById<ImageButton>(R.id.mail_mode_icon).setOnClickListener { onMailModeClick((it)) }
        findViewById<BottomLineTextView>(R.id.register).setOnClickListener { onRegisterClick(it) }
        findViewById<TextView>(R.id.phone_code).setOnClickListener { onPhoneCodeClick(it) }
        findViewById<TextView>(R.id.area_name).setOnClickListener { onAreaNameClick(it) }
        findViewById<ImageButton>(R.id.guest_login_help).setOnClickListener { onGuestHelpClick(it) }
        findViewById<BottomLineTextView>(R.id.forget_password).setOnClickListener {onForgetPasswordClick(it)}
        findViewById<Button>(R.id.login_button).setOnClickListener { onLoginButtonClick((it)) }
        findViewById<BottomLineTextView>(R.id.guest_login).setOnClickListener { onGuestLoginClick((it)) }
        findViewById<BottomLineTextView>(R.id.download_HC).setOnClickListener { onDownloadHcDialogClick((it)) }
    }


    /**
     * Fills the fields from UserManager's stored user info; it sets loginMode, which
     * updateLoginModeUi reads, so it has to run first.
     */
    fun initView() {
        findViewById<EditText>(R.id.account_text).requestFocus()
        val userInfo = UserManager.getUserInfo()
        // A stored mode of 1 selects phone login, and an empty stored country code shows as "+0".
        loginMode = if (userInfo.getLoginmode()==1){
            if (userInfo.getLogintc().isNullOrEmpty()) findViewById<TextView>(R.id.phone_code).setText("+0") else findViewById<TextView>(R.id.phone_code).text = "+" + userInfo.getLogintc()
            1
        }else{
            2
        }

        if (!TextUtils.isEmpty(userInfo.getLoginaccount())) {
            findViewById<EditText>(R.id.account_text).setText(userInfo.getLoginaccount())
            findViewById<EditText>(R.id.account_text).setSelection(userInfo.getLoginaccount().length)
        } else {
            findViewById<EditText>(R.id.account_text).setText("")
        }

        if (autoFillPassword) {
            val pwd = if (userInfo.password != null) userInfo.password else ""
            findViewById<EditText>(R.id.password_text).setText(pwd)
            findViewById<EditText>(R.id.password_text).setSelection(pwd.length)
        } else {
            findViewById<EditText>(R.id.password_text).setText("")
            // With an account already filled in, the caret moves on to the password field.
            if (!TextUtils.isEmpty(userInfo.getLoginaccount()))
                focusAndSelectEnd(findViewById(R.id.password_text))
        }

        // With no session, a password saved in AppPreferences is put back whenever the account
        // field is non-empty, even when autoFillPassword left the field blank above.
        if(TextUtils.isEmpty(UserManager.getSessionId())){
            val account = findViewById<EditText>(R.id.account_text).text.toString().replace(" ", "")
            val pwd= AppPreferences.userLoginPassword.get()
            if(!TextUtils.isEmpty(account) && !pwd.isNullOrEmpty()){
                findViewById<EditText>(R.id.password_text).setText(pwd)
                findViewById<EditText>(R.id.password_text).setSelection(pwd.length)
            }
        }

        // Both download views start hidden whatever the intent says.
        findViewById<BottomLineTextView>(R.id.download_HC).visibility = View.GONE
        findViewById<ImageButton>(R.id.download_HC_help).visibility = View.GONE

        // The area name is hidden when the area control reports area selection as disabled.
        if(!areaControlLazy.value.isAreaSelectEnabled()){
            findViewById<TextView>(R.id.area_name).visibility = View.GONE
        }

        // The password field gets the clear and show-password buttons; the account field gets only
        // the clear button.
        findViewById<MultiEditTextLayout>(R.id.password_et_layout).setClearEnable(true)
        findViewById<MultiEditTextLayout>(R.id.password_et_layout).setEyeEnable(true)
        findViewById<MultiEditTextLayout>(R.id.account_text_layout).setClearEnable(true)
        findViewById<MultiEditTextLayout>(R.id.account_text_layout).setEyeEnable(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any returning page closes a wait dialog left open by this screen.
        dismissWaitDialog()
        // This result only updates the phone code, not the area name,
        // and the keyboard is requested 300 ms later rather than at once.
        if (requestCode == 4098 && resultCode == RESULT_OK) {
            if (data == null) {
                return
            }
            val areaItem = data.getSerializableExtra("key_current_areaitem") as AreaItem?
            if (areaItem != null && areaItem.telephoneCode != null) {
                findViewById<TextView>(R.id.phone_code).text = "+" + areaItem.telephoneCode
                findViewById<EditText>(R.id.account_text).requestFocus()
                Handler().postDelayed({ showKeyboard() }, 300)
            }
        } else if (requestCode == 4100) {
            // If no area is chosen yet, the page closes whatever the result code; otherwise a
            // returned area sets both the area name and the phone code.
            if(CloudDomainProvider.isAreaNotSelected()) {
                finish()
            }else {
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        return
                    }

                    val areaItem = data.getSerializableExtra("key_current_areaitem") as AreaItem?
                    if (areaItem != null && areaItem.telephoneCode != null) {
                        findViewById<TextView>(R.id.area_name).text = areaItem.name
                        findViewById<TextView>(R.id.phone_code).text = "+" + areaItem.telephoneCode
                    }
                }
            }
        }else if (requestCode == 4101){
            // A successful result that carries data retries doLogin with the current fields.
            if(resultCode== RESULT_OK) {
                if(data==null)
                return
                doLogin()
            }
        } else if (requestCode == 281 && resultCode == RESULT_OK) {
            // The picture code was right and the cloud sent the account a code: on to typing it, then a new password.
            val phone = resetType == 1
            // resetType, set in navigateAuth, picks which stored account goes on; a phone reset
            // also passes the area's telephone code, and an e-mail reset passes an empty code.
            NewRetrievePwdSeepTwoActivity.start(this, if (phone) phoneNumber else mailAccount,
                if (phone) CloudDomainProvider.getTelephoneCode() else "")
        } else if (requestCode == 282 && resultCode == RESULT_OK) {
            // The password was changed: the page shows the account it was changed for.
            initView()
            updateLoginModeUi()
        }else if (requestCode == 4112){
            // Passes RESULT_OK on to this page's caller and closes it.
            if(resultCode== RESULT_OK) {
                this.setResult(RESULT_OK)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the window is created in portrait.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_page)
        // Injection must come before autoLogin, the first step here that uses
        // mAccountRouterService.
        ARouter.getInstance().inject(this)
        // Paired with the unregister in onDestroy; both @Subscribe methods below depend on it.
        EventBus.getDefault().register(this)
        EventBus.getDefault().post(UpdateCardListModeEvent(false))
        intent.extras?.run {
            notificationExt = this.getString("NOTIFICATION_EXT")
            this.getString("NOTIFICATION_MESSAGE")
        }
        // Missing extras default to showing guest login and to not auto-filling or self-closing.
        showGuest = intent.getBooleanExtra("com.hikvision.hikconnect.EXTRA_SHOW_GUEST", true)
        intent.getBooleanExtra("com.hikvision.hikconnect.EXTRA_SHOW_QUICK_ADD", true)
        autoFillPassword = intent.getBooleanExtra("com.hikvision.hikconnect.EXTRA_AUTO_FILL_PASSWORD", false)
        closeSelf = intent.getBooleanExtra("com.hikvision.hikconnect.EXTRA_COLSE_SELF", false)
        attentionPage = intent.getIntExtra("com.hikvision.hikconnect.EXTRA_ATTENTION_PAGE", -1)

        // updateGuestLoginVisibility runs after showGuest is read; initView then sets loginMode
        // before updateLoginModeUi lays out the fields for that mode.
        updateGuestLoginVisibility()
        initView()
        updateLoginModeUi()
        initListener()
        // The ARouter lookup may return null, and the co-branding view is set up only when it does
        // not.
        val oldConvergencePageService = ARouter.getInstance().navigation(OldConvergencePageService::class.java)
        if (oldConvergencePageService != null) {
            findViewById<CoBrandingView>(R.id.logo_layout).showCoBranding(oldConvergencePageService.isConvergenceEnabled(),oldConvergencePageService.getSiteName(), oldConvergencePageService.getUserAccount())
        }
        // Replaces the download listener set in initListener with one that opens the same QR
        // dialog.
        findViewById<BottomLineTextView>(R.id.download_HC).setOnClickListener { onDownloadQrClick(it) }
        // Opens area selection only when needed; it does not log in.
        autoLogin()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(guestEvent: GuestEvent) {
        updateGuestLoginVisibility()
    }

    /**
     * The instance is reused, and only the fields and the mode layout are refreshed; the extras of
     * the new intent are not read again, so closeSelf and the other flags keep their first values.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        initView()
        updateLoginModeUi()
    }

    /**
     * First saves the field text for the current mode, then chooses by reset type: 2 sends
     * mailAccount, 1 sends phoneNumber, and any other type sends null. For example, choosing a
     * phone reset while in account mode sends the number saved at the last mode switch, which may
     * be empty. resetType is kept for the 281 result.
     */
    private fun navigateAuth(type:Int){
        val iAccountRouterService = ARouter.getInstance().navigation(IAccountRouterService::class.java)
        if(loginMode==1) phoneNumber=findViewById<EditText>(R.id.account_text).text.toString().replace(" ","")
        if(loginMode==2) mailAccount=CommonHelpers.getTrimmedText(findViewById(R.id.account_text))
        val account = if(type==2) mailAccount else if(type == 1) phoneNumber else null
        resetType = type
        iAccountRouterService?.openResetPasswordPage(this,type,account)
    }

    override fun handleLoginSuccess(addDevice: Boolean) {
        Logger2.logDebug("handleLoginSuccess", "handleLoginSuccess")
        // Login data is loaded on a plain new thread, so this method does not wait for it.
        Thread { LoginDataLoader.load() }.start()
        if(Config.oldConvergenceEnabled){
            ARouter.getInstance().navigation(OldConvergencePageService::class.java).onLoginSuccess(this)
        }
        val bodyString = notificationExt
        if (!bodyString.isNullOrEmpty()) {
            // Split the notification payload on commas, ignoring trailing empty parts
            val deviceSerialAndChannel = CommonHelpers.regexSplit(",", bodyString, 0)?.dropLastWhile { it.isEmpty() }?.toTypedArray()
            // The first part is only parsed as an integer, and a failure is printed and ignored.
            if (deviceSerialAndChannel?.isNotEmpty()!!) {
                try {
                    Integer.parseInt(deviceSerialAndChannel[0])
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }

            }
            // With a notification payload, the same open-or-return choice is made as below, but no
            // UpdateSaasMsgStatusEvent is posted.
            if (!closeSelf) {
                mActivityUtilsService.openAccountPage(this, true)
            }else{
                setResult(RESULT_OK)
                finish()
            }
        } else if (!closeSelf) {
            mActivityUtilsService.openAccountPage(this, true)
            EventBus.getDefault().post(UpdateSaasMsgStatusEvent(0))
            Logger2.logDebug("handleLoginSuccess", "UpdateSaasMsgStatusEvent post")
        } else {
            setResult(RESULT_OK)
            finish()
        }
        // The LoginEvent carries 3 when a device is to be added and 1 otherwise, together with the
        // requested page.
        if (attentionPage > -1) {
            EventBus.getDefault().post(LoginEvent(0,if(addDevice) 3 else 1, attentionPage))
        }
        // Every path ends here with the page finishing.
        finish()
    }

    /**
     * Spaces are removed from the account and the password is trimmed; phone mode sends the shown
     * code without its first character, e.g. "+44" as "44", and account mode sends null.
     */
    fun doLogin(){
        if (loginMode == 1) {
            presenter.login(findViewById<TextView>(R.id.phone_code).text.let { it.substring(1, it.length) }, findViewById<EditText>(R.id.account_text).text.toString().replace(" ", ""),CommonHelpers.getTrimmedText(findViewById(R.id.password_text)))
            TraceLog.log("loginWithPhone")
        } else {
            presenter.login(null, findViewById<EditText>(R.id.account_text).text.toString().replace(" ", ""), CommonHelpers.getTrimmedText(findViewById(R.id.password_text)))
            TraceLog.log("loginWithAccount")
        }
    }

    /**
     * Called on the UI thread after the background lookup in updateLoginModeUi; a null or empty
     * code shows as "+0".
     */
    fun onPhoneCodeLoaded(phoneCode: String?) {
        if (phoneCode.isNullOrEmpty()) {
            findViewById<TextView>(R.id.phone_code).setText("+0")
        } else {
            findViewById<TextView>(R.id.phone_code).setText("+$phoneCode")
        }
    }

    /**
     * Opens area selection only when no area is set and area selection is enabled; otherwise it
     * does nothing.
     */
    fun autoLogin(){
        if(CloudDomainProvider.isAreaNotSelected() && areaControlLazy.value.isAreaSelectEnabled()){
            mAccountRouterService.openAreaSelectPage(this,false,CloudDomainProvider.getAreaCode())
        }
    }

    /**
     * Runs on the IO scheduler from updateLoginModeUi.
     */
    fun getPhoneCodeForArea(): String {
        return CloudDomainProvider.getTelephoneCode()
    }

    fun updateLoginModeUi() {
        // An empty area name falls back to the select_area string.
        var areaName = CloudDomainProvider.getAreaName()
        if (TextUtils.isEmpty(areaName)) {
            areaName = getString(R.string.select_area)
        }
        findViewById<TextView>(R.id.area_name).setText(areaName)

        // The account field's start constraint is rewritten per mode. Phone mode ties it to the
        // end of phone_code with a 10 dp margin; account mode ties it to the parent with 30 dp.
        // Here -1 is ConstraintLayout's unset value and 0 is the parent id.
        val layoutParams = findViewById<MultiEditTextLayout>(R.id.account_text_layout).layoutParams as ConstraintLayout.LayoutParams
        if (loginMode == 1) {
            // switch mode
            findViewById<ImageButton>(R.id.phone_mode_icon).setEnabled(false)
            findViewById<ImageButton>(R.id.mail_mode_icon).setEnabled(true)
            //设置手机区号可见
            findViewById<TextView>(R.id.phone_code).setVisibility(View.VISIBLE)
            layoutParams.startToEnd = R.id.phone_code
            layoutParams.startToStart = -1
            layoutParams.setMarginStart(Utils.dip2px(this, 10.0f))
            (findViewById<MultiEditTextLayout>(R.id.account_text_layout)).setLayoutParams(layoutParams)
            // A stored country code is used directly; otherwise the area's code is fetched on the
            // IO scheduler and written back on the UI thread, with the subscription handed to
            // addDisposable.
            val phone = UserManager.getUserInfo().getLogintc()
            if (!TextUtils.isEmpty(phone)) {
                findViewById<TextView>(R.id.phone_code).setText("+$phone")
            } else {
                val disposable = Observable.fromCallable<String>(Callable<String> { this@LoginActivity.getPhoneCodeForArea() })
                        .subscribeOn(AppSchedulers.IO)
                        .subscribe(Consumer<String> { cc -> this@LoginActivity.runOnUiThread { this@LoginActivity.onPhoneCodeLoaded(cc) } })

                addDisposable(disposable)
            }

            // The phone input type switches the keyboard to a dial pad for the account field.
            findViewById<EditText>(R.id.account_text).setInputType( InputType.TYPE_CLASS_PHONE)
            findViewById<EditText>(R.id.account_text).setHint(R.string.register_phone_no)
            findViewById<EditText>(R.id.account_text).requestFocus()
            (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(findViewById<EditText>(R.id.account_text), 0)
        } else {
            // switch mode

            findViewById<ImageButton>(R.id.phone_mode_icon).setEnabled(true)
            findViewById<ImageButton>(R.id.mail_mode_icon).setEnabled(false)
            //设置手机区号不可见
            findViewById<TextView>(R.id.phone_code).setVisibility(View.GONE)
            layoutParams.startToEnd = -1
            layoutParams.startToStart = 0
            layoutParams.setMarginStart(Utils.dip2px(this, 30.0f))
            (findViewById<MultiEditTextLayout>(R.id.account_text_layout)).setLayoutParams(layoutParams)
            findViewById<EditText>(R.id.account_text).setInputType(InputType.TYPE_CLASS_TEXT )
            findViewById<EditText>(R.id.account_text).setHint(R.string.username_or_email)
            findViewById<EditText>(R.id.account_text).requestFocus()
            (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(findViewById<EditText>(R.id.account_text), 0)
        }

    }

    /**
     * Checks run in order: the account with spaces removed must be non-empty, then the raw
     * password, then the network; only then does doLogin run.
     */
    fun onLoginButtonClick(view: View){
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.account_text).text.toString().replace(" ", ""))) {
            Utils.showToast(this, R.string.login_user_name_is_null)
            focusAndSelectEnd(findViewById<EditText>(R.id.account_text))
        } else if (TextUtils.isEmpty(findViewById<EditText>(R.id.password_text).text.toString())) {
            Utils.showToast(this, R.string.login_password_is_null)
            focusAndSelectEnd(findViewById<EditText>(R.id.password_text))
        } else {
            TraceLog.log("NetworkManager.instance.isAvailable=" + NetworkManager.instance.isAvailable)
            if (NetworkManager.instance.isAvailable) {
                doLogin()
            } else {
                TraceLog.log("Network not available.")
                Utils.showToast(this, R.string.login_fail_network_exception)
            }
        }
    }

    /**
     * The wait dialog and the start time on the presenter are set before the guest job is queued
     * on the task's executor.
     */
    fun onGuestLoginClick(view: View){
        // Guest login runs on the task's executor and reports back through the presenter
        presenter.view.showWaitingDialog()
        presenter.loginStartTime = System.currentTimeMillis()
        val task = BackgroundTask()
        task.mExecutor.execute(BackgroundTask.Job(task, GuestLoginCallback(presenter)))
    }

    fun onDownloadHcDialogClick(view: View){
        HCDownloadQRDialog().show(this.supportFragmentManager, "")
    }

    /**
     * If nobody is logged in, the account page is opened before this page closes.
     */
    fun onCloseClick(view: View){
        if(!mActivityUtilsService.isLoggedIn()){
            mActivityUtilsService.openAccountPage(this, true)
        }
        finish()
    }

    /**
     * The current text is kept as mailAccount, the saved phoneNumber is restored with the caret at
     * its end, and the password is cleared before the layout switches to phone mode.
     */
    fun onPhoneModeClick(view: View){
        mailAccount = findViewById<EditText>(R.id.account_text).text.toString()
        loginMode = 1
        findViewById<EditText>(R.id.account_text).setText(phoneNumber)
        findViewById<EditText>(R.id.account_text).setSelection(phoneNumber.length)
        findViewById<EditText>(R.id.password_text).setText("")
        updateLoginModeUi()
    }

    /**
     * Mirror of onPhoneModeClick: the phone text is kept and the saved mail account comes back.
     */
    fun onMailModeClick(view: View){
        phoneNumber = findViewById<EditText>(R.id.account_text).text.toString()
        loginMode = 2
        findViewById<EditText>(R.id.account_text).setText(mailAccount)
        findViewById<EditText>(R.id.account_text).setSelection(mailAccount.length)
        findViewById<EditText>(R.id.password_text).setText("")
        updateLoginModeUi()
    }

    fun onRegisterClick(view: View){
        AppUtils.openAccountPageWithDefaults(mAccountRouterService, this, null, null, false, false, 101, 30, null)
    }

    fun onPhoneCodeClick(view: View){
        // Passes the shown phone code without its leading "+".
        AppUtils.openAccountWithDefaults(mAccountRouterService, this, null, findViewById<TextView>(R.id.phone_code).text.let { it.substring(1, it.length)}, 2, null)
    }

    fun onAreaNameClick(view: View){
        mAccountRouterService.openAreaSelectPage(this,false,CloudDomainProvider.getAreaCode())
    }

    fun onDownloadQrClick(view: View){
        HCDownloadQRDialog().show(this.supportFragmentManager, "")
    }

    fun onForgetPasswordClick(view: View){
        // The chosen row index goes to onForgetPwdOptionSelected.
        AppUtils.showOptionsDialog(this,null,resources.getStringArray(R.array.forget_pwd_array),null){
            which -> onForgetPwdOptionSelected(which)
        }
    }

    fun onGuestHelpClick(view: View){
        // Opens the common web page with the guest-login help address built on the configured web
        // domain, with back navigation allowed and empty post data.
        ARouter.getInstance().build("/main/common/web")
                .withString("url", config.getWebDomain() + "/views/terms/devicehelp/touristLogin.html")
                .withBoolean("cangoBack", true)
                .withString("postData", "")
                .navigation()
    }

    /**
     * "input_method" is the value of Context.INPUT_METHOD_SERVICE, so this gets the same manager
     * used in updateLoginModeUi.
     */
    fun showKeyboard() {
        (getSystemService("input_method") as InputMethodManager).showSoftInput(findViewById<EditText>(R.id.account_text), 0)
    }

    fun onForgetPwdOptionSelected(index:Int){
        // Row 0 starts an e-mail reset (type 2) and row 1 a phone reset (type 1); any other index
        // does nothing.
        when(index){
            0->navigateAuth(2)
            1->navigateAuth(1)
        }
    }

    /**
     * Unlike the 4098 result, an area change updates both the area name and the phone code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AreaChangeEvent) {
        findViewById<TextView>(R.id.area_name).setText(event.areaName)
        findViewById<TextView>(R.id.phone_code).setText("+${event.telephoneCode}")
    }

}

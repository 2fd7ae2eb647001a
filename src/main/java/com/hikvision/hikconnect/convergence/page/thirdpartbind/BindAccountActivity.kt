/*
 * Runs a consent screen opened by a URI whose query parameters carry the installer id, identity
 * key, host and flags. Each time it resumes, it checks the stored login mode. It then routes to
 * login, blocks guests with a dialog, auto-logs in through the auth presenter, or runs the
 * cross-area check. The confirm button starts an auth login through the auth presenter. The auth
 * code that later arrives in bindAccount is either returned at once or held while a bind request
 * runs, whose outcome comes back through onAuthSuccess or onAuthError. Every exit funnels into
 * finishWithResult, which packs status, login and bind flags into the result intent.
 */
package com.hikvision.hikconnect.convergence.page.thirdpartbind

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.base.frame.BaseActivity
import com.hikvision.hikconnect.convergence.http.bean.BindAccountRequest
import com.hikvision.hikconnect.convergence.page.thirdpartauth.AuthLoginContract
import com.hikvision.hikconnect.convergence.page.thirdpartauth.AuthLoginPresenter
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.utils.Utils
import com.hikvision.hikconnect.network.bean.saas.BaseSaasResponse
import com.hikvision.hikconnect.routertemp.api.arouter.HikConnectSDKService
import com.hikvision.hikconnect.routertemp.api.arouter.account.IAccountRouterService
import com.hikvision.hikconnect.sdk.pre.model.user.UserInfo

import org.json.JSONException
import org.json.JSONObject

import unnamed.AlertDialog2
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.AppPreferences
import unnamed.AppUtils
import unnamed.IoScheduler
import unnamed.Logger
import unnamed.R
import unnamed.UserManager

// intent: 入参：needAuth、host检验串、installerId去认证 ，身份标识
//         回参：authCode
class BindAccountActivity : BaseActivity(), BindAccountContract.BindAccountView,
        AuthLoginContract.AuthLoginView, View.OnClickListener {
    /**
     * Needed to start a bind; if it is blank when bindAccount runs with item 2 checked, the screen
     * finishes with AUTH_FAIL.
     */
    private var installerId: String? = null
    /**
     * Needed for the auth login on confirm, and echoed back in every result bundle even when null.
     */
    private var identityKey: String? = null
    private var needAuthCode = false
    /**
     * Set in bindAccount before the bind request is sent, so onAuthSuccess can return it once the
     * bind succeeds.
     */
    var authCode: String? = null
    /**
     * When present, it is compared against the SDK token in showCrossAreaDialog; null skips that
     * check entirely.
     */
    private var host: String? = null
    /**
     * The dialog references double as show-once guards across repeated onResume calls and are
     * dismissed in onDestroy.
     */
    private var guestModeDialog: AlertDialog2? = null
    private var crossAreaDialog: AlertDialog2? = null
    /**
     * True only when the web parameter parses to 1; it is forwarded to authLogin.
     */
    private var web = false

    /**
     * Both presenters are lazy, so bindPresenter is only built once a bind request actually
     * starts.
     */
    private val bindPresenter by lazy {
        BindAccountPresenter(this)
    }
    private val authPresenter by lazy {
        AuthLoginPresenter(this)
    }

    private val TAG = "BindAccountActivity"


    private fun onCancelClick(view: View) {
        finishWithResult(BIND_REJECT, null)
    }

    /**
     * The confirm button stays enabled while at least one box is checked; for example, unchecking
     * item 1 while item 2 is checked leaves it enabled. The item-2 handler mirrors this.
     */
    private fun onItem1CheckedChanged(
        button: CompoundButton,
        isChecked: Boolean
    ) {
        findViewById<AppCompatButton>(R.id.auth_confirm_btn).isEnabled =
            isChecked || findViewById<AppCompatCheckBox>(R.id.check_item_2_cb).isChecked
    }

    private fun onItem2CheckedChanged(
        button: CompoundButton,
        isChecked: Boolean
    ) {
        findViewById<AppCompatButton>(R.id.auth_confirm_btn).isEnabled =
            isChecked || findViewById<AppCompatCheckBox>(R.id.check_item_1_cb).isChecked
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_login)
        Logger.logDebug(TAG, "LOGIN_MODE = " + AppPreferences.loginMode.get())
        val data: Uri? = intent.data
        if (data != null) {
            try {
                val jSONObject: JSONObject = JSONObject()
                // Copies every query parameter into a JSON object, URI-decoding each value; for a
                // repeated name only the first value is read, and a failing put is logged and
                // skipped.
                val queryParameterNames: Set<String>? = data.getQueryParameterNames()
                if (queryParameterNames != null && queryParameterNames.size != 0) {
                    for (str: String in queryParameterNames) {
                        try {
                            jSONObject.put(str, Uri.decode(data.getQueryParameter(str)))
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                    }
                }
                installerId = if (jSONObject.has("installerId")) {
                    jSONObject.getString("installerId")
                } else {
                    null
                }
                identityKey = if (jSONObject.has("identityKey")) {
                    jSONObject.getString("identityKey")
                } else {
                    null
                }
                // Values were stored as strings, so org.json coerces them: needAuthCode accepts
                // true or false text, and web must parse as an integer; any other text throws and
                // lands in the catch below.
                needAuthCode = if (jSONObject.has("needAuthCode")) {
                    jSONObject.getBoolean("needAuthCode")
                } else {
                    false
                }
                host = if (jSONObject.has("host")) {
                    jSONObject.getString("host")
                } else {
                    null
                }
                web = jSONObject.has("web") && jSONObject.getInt("web") == 1
                Logger.logDebug(
                    TAG,
                    "initData: login mode,mInstallerId = " + installerId + ", identityKey = " + identityKey + ", needAuthCode = " + needAuthCode
                )
            } catch (e2: Exception) {
                // Any parse failure returns AUTH_FAIL, which gives login and bind flags of 2.
                Logger.logInfo(TAG, "Parse uri data exception")
                finishWithResult(AUTH_FAIL, null)
            }

        }
        // The close icon counts as a rejection, giving the same result as the reject button.
        findViewById<TitleBar>(R.id.title_bar).setLeftIcon(
            R.drawable.icon_close,
            Utils.dpToPx(this@BindAccountActivity, 10f),
            { view -> onCancelClick(view) })

        val installerAppName: String = getResources().getString(R.string.installer_app_name)
        findViewById<AppCompatTextView>(R.id.bind_title_tv).setText(
            getResources().getString(
                R.string.account_bind_title_apply_title,
                installerAppName
            )
        )
        // Item 2 is the bind consent; its checked state decides in bindAccount whether a bind
        // request is sent.
        findViewById<AppCompatCheckBox>(R.id.check_item_2_cb).setText(
            getResources().getString(
                R.string.account_bind_tip,
                installerAppName,
                installerAppName
            )
        )
        findViewById<AppCompatButton>(R.id.auth_confirm_btn).setOnClickListener(this)
        findViewById<AppCompatButton>(R.id.auth_reject_btn).setOnClickListener(this)
        findViewById<AppCompatCheckBox>(R.id.check_item_1_cb).setOnCheckedChangeListener { button, isChecked ->
            onItem1CheckedChanged(button, isChecked)
        }
        findViewById<AppCompatCheckBox>(R.id.check_item_2_cb).setOnCheckedChangeListener { button, isChecked ->
            onItem2CheckedChanged(button, isChecked)
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        guestModeDialog?.dismiss()
        crossAreaDialog?.dismiss()
    }

    public override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the login page re-evaluates the mode; a value
        // outside the four constants does nothing.
        val loginMode: Int? = AppPreferences.loginMode.get()
        if (loginMode == LOGIN_NONE) {
            Logger.logDebug(TAG, "initData: not login, navigation to login page")
            ARouter.getInstance().build("/account/loginauth").navigation(this)
        } else if (loginMode == LOGIN_GUEST || loginMode == LOGIN_GUEST_NONE) {
            Logger.logDebug(TAG, "initData: guest mode")
            // The null check keeps repeated resumes from stacking dialogs; the dialog is not
            // cancelable, so its button, which quits with GUEST_MODE_QUIT, is the only exit.
            if (guestModeDialog == null) {
                guestModeDialog =
                    AlertDialog2.ShareDialogBuilder(this@BindAccountActivity)
                        .setMessage(R.string.auth_login_not_support).setCancelable(false)
                        .setPositiveButton(R.string.i_know, { dialog, which -> onGuestDialogConfirm(dialog, which) })
                        .create()

                guestModeDialog!!.show()
            }
        } else if (loginMode == LOGIN_LOCAL) {
            // Local mode without an active session auto-logs in, and onAutoLoginSuccess then runs
            // the same cross-area check as for an already signed-in user.
            if (!UserManager.isLoggedIn()) {
                Logger.logDebug(TAG, "initData: login mode, auto login")
                authPresenter.autoLogin()
            } else {
                showCrossAreaDialog()
            }
        }
    }

    private fun onGuestDialogConfirm(dialog: DialogInterface, which: Int) {
        finishWithResult(GUEST_MODE_QUIT, null)
    }

    private fun onCrossAreaDialogConfirm(dialog: DialogInterface, which: Int) {
        finishWithResult(CROSS_AREA_QUIT, null)
    }

    override fun onAutoLoginSuccess() {
        Logger.logDebug(TAG, "Auto login success")
        showCrossAreaDialog()
    }

    override fun onAutoLoginFailed() {
        Logger.logInfo(TAG, "Auto login failed, navigation to login page")
        // Finishes without calling setResult, so the caller gets the default canceled result with
        // no extras.
        ARouter.getInstance().navigation(IAccountRouterService::class.java).toLoginPage(this)
        finish()
    }

    override fun onAuthSuccess() {
        finishWithResult(AUTH_SUCCESS, authCode)
    }

    override fun onAuthFailed(errorCode: String) {
        Logger.logInfo(TAG, "Auth failed, errorCode = $errorCode")
        showToast(R.string.account_bind_authlogin_failed)
        finishWithResult(AUTH_FAIL, null)
    }

    override fun onAuthError(errorCode: String) {
        Logger.logInfo(TAG, "Auth failed, errorCode = $errorCode")
        showToast(R.string.account_bind_failed)
        finishWithResult(BIND_ERROR, null)
    }

    /**
     * With item 2 unchecked, the auth code is returned at once as AUTH_SUCCESS. With it checked,
     * the code is held and a bind request is built from the current user's id, phone, email and
     * username.
     */
    override fun bindAccount(authCode: String?) {
        if (findViewById<AppCompatCheckBox>(R.id.check_item_2_cb).isChecked) {
            this.authCode = authCode
            if (AppUtils.isNull(installerId)) {
                finishWithResult(AUTH_FAIL, null)
            } else {
                val presenter = bindPresenter
                val installerId: String = this.installerId!!
                // The waiting dialog opened here is dismissed by the presenter on both the
                // response path and the error path.
                presenter.view.showWaitingDialog()
                val currentUserInfo: UserInfo = UserManager.getUserInfo()
                // The request runs on the IO scheduler and its result is delivered on the main
                // thread, where the presenter maps it to onAuthSuccess or onAuthError; the
                // subscription is registered through addDisposable.
                presenter.addDisposable(
                    presenter.bindApi.bindAccount(
                        BindAccountRequest(
                            installerId,
                            currentUserInfo.getUserId(),
                            currentUserInfo.getPhone(),
                            currentUserInfo.getEmail(),
                            currentUserInfo.getUsername()
                        )
                    ).toObservable().subscribeOn(IoScheduler.scheduler)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(
                            { response: BaseSaasResponse<Any> ->
                                presenter.onBindResponse(
                                    response
                                )
                            },
                            { throwable: Throwable -> presenter.onBindError(throwable) })
                )
            }
        } else {
            finishWithResult(AUTH_SUCCESS, authCode)
        }
    }

    /**
     * Always reports RESULT_OK; the outcome travels in the extras, together with identityKey and
     * the current user id, or null when there is no user.
     */
    fun finishWithResult(status: Int, str: String?) {
        Logger.logDebug(TAG, "handleAuthResult: status = $status")
        val bundle = Bundle()
        bundle.putString("identityKey", identityKey)
        bundle.putString("authCode", str)
        bundle.putInt("status", status)
        // Example: BIND_ERROR with item 1 checked gives login 1 and bind 2; BIND_REJECT gives 0
        // and 0; AUTH_FAIL and the quit statuses give 2 for both.
        bundle.putInt(
            "login", when (status) {
                BIND_REJECT -> 0
                AUTH_SUCCESS, BIND_ERROR -> if (findViewById<AppCompatCheckBox>(R.id.check_item_1_cb).isChecked) {
                    1
                } else {
                    0
                }
                else -> 2
            }
        )
        bundle.putInt(
            "bind", when (status) {
                BIND_REJECT -> 0
                AUTH_SUCCESS -> if (findViewById<AppCompatCheckBox>(R.id.check_item_2_cb).isChecked) {
                    1
                } else {
                    0
                }
                else -> 2
            }
        )
        val userInfo: UserInfo? = UserManager.getUserInfoOrNull()

        bundle.putString("hc_userId", if (userInfo != null) userInfo.userId else null)
        val intent: Intent = Intent()
        intent.putExtras(bundle)
        setResult(RESULT_OK, intent)
        finish()
    }

    fun showCrossAreaDialog() {
        // Shows only when a host was passed, the SDK token string does not contain it, and no
        // dialog exists yet; otherwise the screen simply waits for the user's choice.
        if (host != null && !ARouter.getInstance()
                .navigation(HikConnectSDKService::class.java).getToken().contains(
                    host!!
                ) && AppUtils.isNull(crossAreaDialog)
        ) {

            // Not cancelable, so confirming is the only way out, and it returns CROSS_AREA_QUIT.
            crossAreaDialog = AlertDialog2.ShareDialogBuilder(this@BindAccountActivity)
                .setTitle(R.string.kPrompt).setMessage(
                    getResources().getString(
                        R.string.auth_login_not_support_cross_area, getResources().getString(
                            R.string.hc_app_name
                        )
                    )
                ).setCancelable(false)
                .setPositiveButton(R.string.i_know, { dialog, which ->
                    onCrossAreaDialogConfirm(
                        dialog,
                        which
                    )
                }).create()

            crossAreaDialog!!.show()
        }
    }

    override fun onClick(view: View?) {
        val id: Int? = view?.id
        if (id == R.id.auth_confirm_btn) {
            // Item 1's checked state is passed inverted as the last argument of authLogin.
            val checked = findViewById<AppCompatCheckBox>(R.id.check_item_1_cb).isChecked
            // Without an identity key there is nothing to authenticate, so the screen ends with
            // AUTH_FAIL.
            if (AppUtils.isNull(identityKey)) {
                finishWithResult(AUTH_FAIL, null)
            } else {
                authPresenter.authLogin(
                    identityKey!!, needAuthCode, web, !checked
                )
            }
        } else if (id == R.id.auth_reject_btn) {
            finishWithResult(BIND_REJECT, null)
        }
    }

    /**
     * Status values go into the status extra and drive the login and bind flags in
     * finishWithResult; login-mode values are compared with the stored login mode in onResume.
     */
    companion object {
        // Result status: 0 rejected, 1 success, 2 error-quit, 3 guest-quit, 4 跨国家返回, 5 bind fail
        private val AUTH_SUCCESS = 1
        private val AUTH_FAIL = 2
        private val GUEST_MODE_QUIT = 3
        private val CROSS_AREA_QUIT = 4
        private val BIND_ERROR = 5

        private val BIND_REJECT = 0

        // Login modes
        private val LOGIN_NONE = 0
        private val LOGIN_LOCAL = 1
        private val LOGIN_GUEST = 2
        private val LOGIN_GUEST_NONE = 3
    }
}

/*
 * Serves the account router service that ARouter finds at /account/service, turning each call into
 * a page, a dialog, a toast or a preference write. Pages are reached by ARouter path (login, main
 * tab, register, login auth, web page), by class (area picker, picture-code reset page) or by
 * class-name string (login verification). Request codes 4098, 4100, 0x1008 and 4101 tell the
 * caller's onActivityResult which picker or check has answered. Sign-in state lives outside the
 * class, in UserManager and AppPreferences.loginMode, which logoutAll clears before reopening
 * login.
 */
package com.hikvision.hikconnect.account

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.account.area.AreaSelectionActivity
import com.hikvision.hikconnect.account.password.ForgetPwdImageVerifyCodeActivity
import com.hikvision.hikconnect.routertemp.api.arouter.account.IAccountRouterService
import com.hikvision.hikconnect.utils.Utils
import unnamed.AppPreferences
import unnamed.CloudDomainProvider
import unnamed.R
import unnamed.UserManager

/**
 * The account pages as the rest of the app opens them through ARouter: sign-in, registration,
 * password reset, the area and telephone-code pickers and the sign-in verification.
 */
@Route(path = "/account/service")
class AccountRouterServiceImpl : IAccountRouterService {

    /**
     * Nothing to set up: the class keeps no fields of its own.
     */
    override fun init(context: Context?) {
    }

    override fun openAccountDialog(activity: Activity?, accountType: String?, accountName: String?, accountContent: String?, caller: Boolean) {
        // A null activity shows nothing; the OK button has no listener, so it only dismisses the
        // dialog.
        activity ?: return
        AlertDialog.Builder(activity).setTitle(accountName).setMessage(accountContent)
            .setPositiveButton(R.string.hc_public_ok, null).show()
    }

    override fun openLoginPage(activity: Context) {
        ARouter.getInstance().build("/account/login").navigation(activity)
    }

    /**
     * toLogin and toLoginPage both go through openLoginPage, so all three open the same
     * /account/login page.
     */
    override fun toLogin(activity: Activity) = openLoginPage(activity)

    override fun toLoginPage(activity: Activity) = openLoginPage(activity)

    override fun navigateToMain(activity: Activity) {
        ARouter.getInstance().build("/main/home/tab").navigation(activity)
    }

    /**
     * No preset account or phone code, and request code -1, which ARouter's navigation treats as a
     * plain start with no result coming back.
     */
    override fun openRegister(activity: Activity) = goToRegister(activity, null, null, false, false, -1)

    override fun goToRegister(activity: Activity, account: String?, phoneCode: String?, fromGuest: Boolean, fromHik: Boolean, requestCode: Int) {
        // Each extra key must match what the register page reads, character for character,
        // including the guest key as written.
        ARouter.getInstance().build("/account/register")
            .withString("com.hikvision.hikconnect.EXTRA_ACCOUNT", account)
            .withString("com.hikvision.hikconnect.EXTRA_PHONE_AREA_CODE", phoneCode)
            .withBoolean("com.hikvision.hikconnect.EXTRA_FLAG", fromHik)
            .withBoolean("com.hikvision.hikconnectEXTRA_REGISTER_FROM_GUEST", fromGuest)
            .navigation(activity, requestCode)
    }

    override fun openAuthorize(activity: Context?, token: String?, accountName: String?, federal: Boolean, mainMethod: Boolean, lock: Int) {
        ARouter.getInstance().build("/account/loginauth").withString("token", token).withString("account", accountName)
            .navigation(activity)
    }

    /** case 1 resets by phone, 2 by e-mail. */
    override fun openPasswordReset(activity: Activity, case: Int) = openResetPasswordPage(activity, case, null)

    /** The picture code comes first; the account's telephone code goes in front of a phone number. */
    override fun openResetPasswordPage(activity: Activity, type: Int, account: String?) {
        // Any type but 1 passes an empty telephone code, and a null account becomes an empty
        // string, so the picture-code page never gets null.
        val stateCode = if (type == 1) CloudDomainProvider.getTelephoneCode() else ""
        ForgetPwdImageVerifyCodeActivity.start(activity, account.orEmpty(), stateCode)
    }

    override fun setSecurityEnabled(activity: Activity, enabled: Boolean) {
        AppPreferences.terminalBindEnable.set(enabled)
    }

    override fun setLoginState(activity: Activity, lockApp: Boolean, authTimeout: Int?) {
        // Only unlocking (lockApp false) resets loginMode to 0; with lockApp true the stored mode
        // stays as it was.
        if (!lockApp) AppPreferences.loginMode.set(0)
    }

    override fun logoutAll(activity: Context) {
        // User and login mode are cleared before the login page opens, so that page starts with
        // nobody signed in.
        UserManager.clearUser()
        AppPreferences.loginMode.set(0)
        openLoginPage(activity)
    }

    override fun openScreen(activity: Activity, verify: Int, message: String?) {
        if (!message.isNullOrEmpty()) Utils.showToastText(activity, message)
    }

    override fun closePage(activity: Activity?, account: Int?) {
        activity?.finish()
    }

    override fun showError(activity: Activity?, account: Int?, errorCode: String?) {
        activity ?: return
        // The toast is the login_fail text followed by the code in brackets, e.g. "(E1)" for code
        // E1; a null code shows as "(null)".
        Utils.showToastText(activity, activity.getString(R.string.login_fail) + " (" + errorCode + ")")
    }

    override fun openBindEmail(activity: Activity, roam: String, name: String, communityType: String) {
        // E-mail binding reuses the register flow, with name as the preset account and no result
        // expected.
        goToRegister(activity, name, null, false, false, -1)
    }

    override fun openWebPage(context: Context, url: String) {
        ARouter.getInstance().build("/main/common/web").withString("url", url).withBoolean("cangoBack", true)
            .navigation(context)
    }

    override fun getCurrentAccount(): String? = UserManager.getUserInfo().getLoginaccount()

    /** The country or region choice of a new user; answered with request code 0x1008. */
    override fun startSelectCountry(activity: Activity, areaId: Int?) = openAreaPicker(activity, 0x1008, areaId ?: -1)

    /** The sign-in page's area: the pick becomes the app's area (request code 4100). */
    override fun openAreaSelectPage(activity: Activity, fromRegister: Boolean, areaId: Int) = openAreaPicker(activity, 4100, areaId)

    /** A telephone code for a phone number (request code 4098). */
    override fun openPhoneCodeSelectPage(activity: Activity, phoneCode: String?) =
        openAreaPicker(activity, 4098, CloudDomainProvider.getAreaId())

    /**
     * The request code goes into the intent and to startActivityForResult, so the picker and the
     * caller's onActivityResult see the same code; 0x1008 is 4104, beside 4098 and 4100.
     */
    private fun openAreaPicker(activity: Activity, requestCode: Int, areaId: Int) {
        val intent = Intent(activity, AreaSelectionActivity::class.java)
            .putExtra("requestCode", requestCode)
            .putExtra("key_current_id", areaId)
        activity.startActivityForResult(intent, requestCode)
    }

    /** The code sent to the account's phone or e-mail binds this phone; sign-in is tried again after it (4101). */
    override fun openLoginVerifyPage(activity: Activity, phoneCode: String?, account: String, password: String, closeSelf: Boolean) {
        // The page is named by a class-name string, so it is only looked up when started; the
        // phone code goes in front of the account, e.g. "86" and "1380000" give "861380000", and a
        // null code adds nothing.
        val intent = Intent().setClassName(activity, "com.hikvision.hikconnect.login.VerifyHardwareSignatresActivity")
            .putExtra("account", phoneCode.orEmpty() + account)
            .putExtra("password", password)
        activity.startActivityForResult(intent, 4101)
    }

    override fun openUserTransferPage(activity: Activity, phoneCode: String?, account: String, password: String) {
        // Only the transferring hint shows; no page opens.
        Utils.showToastText(activity, activity.getString(R.string.user_transferring_hint))
    }

    override fun openLoginErrorPage(activity: Activity) {
        AlertDialog.Builder(activity).setMessage(R.string.login_fail_user_freeze)
            .setPositiveButton(R.string.hc_public_ok, null).show()
    }
}

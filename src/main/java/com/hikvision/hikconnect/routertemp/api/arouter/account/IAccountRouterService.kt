/*
 * Declares an ARouter IProvider for account screens and actions: login, registration,
 * authorization, password reset, security lock, logout, and region or phone-code selection. Every
 * member except getCurrentAccount returns Unit, so the other calls work only through side effects.
 */
package com.hikvision.hikconnect.routertemp.api.arouter.account

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface IAccountRouterService : IProvider {
    /**
     * activity and all three strings are nullable while caller is not, so implementations must
     * cope with a missing Activity.
     */
    fun openAccountDialog(
            activity: Activity?,
            accountType: String?,
            accountName: String?,
            accountContent: String?,
            caller: Boolean,
    )

    fun openLoginPage(activity: Context)

    fun openRegister(activity: Activity)

    fun openAuthorize(
            activity: Context?, token: String?, accountName: String?,
            federal: Boolean, mainMethod: Boolean, lock: Int,
    )

    fun openPasswordReset(activity: Activity, case: Int)

    fun setSecurityEnabled(activity: Activity, enabled: Boolean)

    fun setLoginState(activity: Activity, lockApp: Boolean, authTimeout: Int?)

    fun logoutAll(activity: Context)

    fun openScreen(activity: Activity, verify: Int, message: String?)

    /**
     * closePage and showError accept a null Activity and a null account, so implementations must
     * not assume either is present.
     */
    fun closePage(activity: Activity?, account: Int?)
    fun showError(activity: Activity?, account: Int?, errorCode: String?)

    fun openBindEmail(activity: Activity, roam: String, name: String, communityType: String)

    fun openWebPage(context: Context, url: String)

    fun getCurrentAccount(): String?

    fun startSelectCountry(activity: Activity, areaId: Int?)

    fun openAreaSelectPage(activity: Activity, fromRegister: Boolean, areaId: Int)

    fun openLoginVerifyPage(activity: Activity, phoneCode: String?, account: String, password: String, closeSelf: Boolean)

    fun openResetPasswordPage(activity: Activity, type: Int, account: String?)

    fun openUserTransferPage(activity: Activity, phoneCode: String?, account: String, password: String)

    fun openLoginErrorPage(activity: Activity)

    fun openPhoneCodeSelectPage(activity: Activity, phoneCode: String?)

    fun toLogin(activity: Activity)

    fun toLoginPage(activity: Activity)

    /**
     * Two Booleans and an Int follow the strings positionally; named arguments keep fromGuest,
     * fromHik and requestCode from being mixed up.
     */
    fun goToRegister(activity: Activity, account: String?, phoneCode: String?, fromGuest: Boolean, fromHik: Boolean, requestCode: Int)

    fun navigateToMain(activity: Activity)
}

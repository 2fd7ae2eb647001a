/*
 * Declares the ARouter provider contract that other modules use to reach app-level pages and state
 * without depending on the module that implements it. It covers login status, night mode, the
 * main, settings, message, web and site pages, and handling of session and account errors. Callers
 * look up an implementation through ARouter and call it directly, and the interface keeps no state
 * of its own. The page-opening methods take an Activity, and several also take a clearTop flag
 * that is passed through to the implementation.
 */
package com.hikvision.hikconnect.sdk.arouter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.msg.api.model.HcMessageTabModel
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SiteArcInfo

/**
 * Extends ARouter's IProvider, so every implementation must also supply init(Context), which
 * ARouter calls when it creates the provider.
 */
interface ActivityUtilsService : IProvider {

    fun isLoggedIn(): Boolean

    fun isNightModeEnabled(): Boolean

    fun exitApp(context: Activity)

    fun startSettingsPage(context: Activity, clearTop: Boolean)

    fun openMessageTab(context: Activity, clearTop: Boolean, tabModel: HcMessageTabModel)

    fun openAboutPage(context: Activity, clearTop: Boolean)

    fun openAccountPage(context: Activity, clearTop: Boolean)

    fun startMainActivity(context: Activity)

    fun handleIntent(activity: Activity, intent: Intent)

    fun getMineFragment(): Fragment

    fun getHomeFragment(): Fragment

    /**
     * option is nullable, so an implementation must cope with being called when there is no Bundle
     * at all.
     */
    fun saveState(context: Context, option: Bundle?)

    fun openPageByType(context: Activity, type: Int)

    fun setDebugMode(context: Context?, clearTop: Boolean)

    fun isTablet(): Boolean

    fun startLoginPage(context: Activity)

    fun openWebPage(context: Activity, url: String, isGoback: Boolean, titleRes: Int)

    fun openScanPage(context: Activity)

    fun openSiteDetail(context: Activity, siteId: String, arcInfo: SiteArcInfo)

    fun openHelpPage(context: Activity)

    fun openFeedbackPage(context: Activity)

    fun openPrivacyPage(context: Activity, clearTop: Boolean)

    fun openUserInfoPage(context: Activity, showQuickAdd: Boolean)

    fun onSessionInvalid(context: Activity)

    fun handleAccountError(context: Activity)

    fun onAccountRestricted(context: Activity, message: String?)

    /** Error 106002 (the phone's hardware signature to verify), as [saveState] does: the infrared switch's name. */
    fun handleServerError(context: Activity, option: Bundle?)

    fun startLogin(context: Activity, showQuickAdd: Boolean)

    fun goToMainPage(context: Activity, clearTop: Boolean)
}

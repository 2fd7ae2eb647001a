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
 * Declared as an ARouter IProvider, so an implementation can be fetched through the router by this
 * interface type. Every method here is only a contract.
 */
interface ActivityUtilsService : IProvider {

    fun exitApp(context: Activity)

    fun getHomeFragment(): Fragment

    fun getMineFragment(): Fragment

    fun gotoHelpIntroduce(context: Activity)

    fun gotoSetting(context: Activity, init: Boolean)

    /**
     * intent is nullable, so implementations must accept a call with no intent at all.
     */
    fun handleIntentFromNotOurs(context: Activity, intent: Intent?)

    fun isLogin(): Boolean

    fun isNightMode(): Boolean

    fun isVisibleHomeBar(): Boolean

    fun openAboutActivity(context: Activity, init: Boolean)

    fun openAccountActivity(context: Activity)

    fun openAuditSendInfoList(context: Activity, init: Boolean, info: HcMessageTabModel)

    fun openFeedback(context: Activity)

    fun openPrivacyPage(context: Activity, init: Boolean)

    fun openScanQrcode(context: Activity)

    /**
     * arcInfo may be null, while id is always non-null.
     */
    fun openSiteFeature(context: Activity, id: String, arcInfo: SiteArcInfo?)

    fun openUserInfoPage(context: Activity, init: Boolean)

    fun recoverSaveInstanceState(context: Context, savedInstanceState: Bundle)

    fun setVirtualServerUrl(context: Context, debug: Boolean)

    fun showHomeBar(activity: Activity, tab: Int)

    fun startLoginActivity(context: Activity)

    fun startMainActivity(context: Activity, init: Boolean)

    fun startPlayBackVideoPlayActivity(activity: Activity, url: String, isLocal: Boolean, step: Int)
}

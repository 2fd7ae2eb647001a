/*
 * Implements ActivityUtilsService by turning each call into a screen launch, through ARouter
 * routes or explicit Intents. MainTabActivity and the home tab route read an int extra,
 * intent_tab_type, where 0, 1, 2 and 3 select the tabs named in the inline notes. The global
 * ActivityStack singleton answers the state queries and is cleared during session handling.
 * Several methods delegate along chains: onSessionInvalid and handleAccountError both end in
 * openHelpPage, handleServerError reaches saveState, startLogin reaches openUserInfoPage, and
 * goToMainPage reaches startSettingsPage.
 */
package com.hikvision.hikconnect.arouter

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.account.login.LoginActivity
import com.hikvision.hikconnect.discovery.CommonWebActivity
import com.hikvision.hikconnect.entrance.main.attend.AttendanceStatisticsActivity
import com.hikvision.hikconnect.login.LoadingActivity
import com.hikvision.hikconnect.login.VerifyHardwareSignatresActivity
import com.hikvision.hikconnect.main.MainTabActivity
import com.hikvision.hikconnect.msg.api.model.HcMessageTabModel
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import com.hikvision.hikconnect.sdk.arouter.qrcode.QrCodeAddBizService
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SiteArcInfo
import com.hikvision.hikconnect.sdk.pre.model.user.UserInfo
import com.hikvision.hikconnect.site.activity.ArcInfoActivity
import com.hikvision.hikconnect.test.HikTestActivity
import com.hikvision.hikconnect.util.ActivityUtils

import unnamed.ActivityStack
import unnamed.R
import unnamed.AppContext
import unnamed.MessageTabHelper
import unnamed.TraceLog
import unnamed.UserManager

/**
 * Registered under this route path, so callers obtain it from ARouter by the ActivityUtilsService
 * interface.
 */
@Route(path = "/common/activity/service")
class ActivityUtilsServiceImpl : ActivityUtilsService {
    /**
     * Returns true whenever the stack holds a main activity reference; no user or session data is
     * checked.
     */
    override fun isLoggedIn() = ActivityStack.getInstance().mainActivity != null

    override fun isNightModeEnabled(): Boolean {
        // Returns true only while an AttendanceStatisticsActivity instance is in the activity
        // stack.
        return ActivityStack.getInstance().contains(AttendanceStatisticsActivity::class.java)
    }

    override fun exitApp(context: Activity) {
        // Navigates to the loading route using the given activity. Nothing is finished here.
        ARouter.getInstance().build("/main/loading").navigation(context)
    }

    override fun init(context: Context?) {
    }

    /**
     * Both branches open the home tab (type 0); clearTop only adds FLAG_ACTIVITY_CLEAR_TOP.
     * Exceptions are printed and swallowed, so a failed navigation is silent to the caller.
     */
    override fun startSettingsPage(context: Activity, clearTop: Boolean) {
        try {
            if (clearTop) {
                ARouter.getInstance().build("/main/home/tab")
                    .withInt("intent_tab_type", 0) // MainMenu.HOME
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .navigation(context)
            } else {
                ARouter.getInstance().build("/main/home/tab")
                    .withInt("intent_tab_type", 0) // MainMenu.HOME
                    .navigation(context)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun openMessageTab(context: Activity, clearTop: Boolean, tabModel: HcMessageTabModel) {
        // Set before the try block, so the helper keeps this model even if the launch then throws.
        MessageTabHelper.currentTab = tabModel
        try {
            val intent = Intent(context, MainTabActivity::class.java)
            intent.putExtra("intent_tab_type", 2) // MainMenu.MESSAGE
            if (clearTop) {
                // Assigning flags replaces any existing flags on the intent rather than adding to
                // them.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                context.startActivity(intent)
            } else {
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun openAboutPage(context: Activity, clearTop: Boolean) {
        try {
            val intent = Intent(context, MainTabActivity::class.java)
            // Same launch pattern as openMessageTab, but with tab 1 and no shared helper state.
            intent.putExtra("intent_tab_type", 1) // MainMenu.CONVERGENCE
            if (clearTop) {
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                context.startActivity(intent)
            } else {
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun openAccountPage(context: Activity, clearTop: Boolean) {
        ActivityUtils.openAccountPage(context, clearTop)
    }

    override fun startMainActivity(context: Activity) {
        // Always starts HikTestActivity, regardless of login state.
        context.startActivity(Intent(context, HikTestActivity::class.java))
    }

    override fun handleIntent(activity: Activity, intent: Intent) {
        // Mutates the caller's intent. Its action, data and extras are kept, and only the target
        // becomes LoadingActivity.
        intent.setClass(activity, LoadingActivity::class.java)
        activity.startActivity(intent)
    }

    override fun getMineFragment(): Fragment {
        // Both fragment getters resolve the same route. The cast throws if navigation yields null
        // or a non-Fragment.
        return ARouter.getInstance().build("/main/cloud/unlogin").navigation() as Fragment
    }

    override fun getHomeFragment(): Fragment {
        return ARouter.getInstance().build("/main/cloud/unlogin").navigation() as Fragment
    }

    override fun saveState(context: Context, option: Bundle?) {
        // Copies the options into the extras only when they are non-null. The cast below requires
        // an Activity context; any other Context throws ClassCastException after the start has
        // already been requested.
        val intent = Intent(context, VerifyHardwareSignatresActivity::class.java)
        if (option != null) {
            intent.putExtras(option)
        }
        context.startActivity(intent)
        (context as Activity).overridePendingTransition(
            R.anim.fade_up,
            R.anim.alpha_fake_fade
        )
    }

    override fun openPageByType(context: Activity, type: Int) {
        // The type argument is ignored, so every call starts the QR add flow with the same fixed
        // arguments.
        ARouter.getInstance()
            .navigation(QrCodeAddBizService::class.java)
            .startQrCodeAdd(context, "", false, true, "")
    }

    override fun setDebugMode(context: Context?, clearTop: Boolean) {
        if (clearTop) {
            // Opens the home tab route without a tab extra; clearTop decides whether
            // FLAG_ACTIVITY_CLEAR_TOP is added.
            ARouter.getInstance()
                .build("/main/home/tab")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(context)
        } else {
            ARouter.getInstance()
                .build("/main/home/tab")
                .navigation(context)
        }
    }

    override fun isTablet(): Boolean {
        // Returns true only while a MainTabActivity instance is in the activity stack.
        return ActivityStack.getInstance().contains(MainTabActivity::class.java)
    }

    override fun startLoginPage(context: Activity) {
        // Loads a fixed help document path appended to the server URL. AppContext.instance!!
        // throws if the instance is unset.
        val intent = Intent(context, CommonWebActivity::class.java)
        intent.putExtra(
            "com.hikvision.hikconnect.EXTRA_URL",
            AppContext.instance!!.getServerUrl() + "/views/terms/docs/helpGV/GUID-1AA0EC25-954C-4E73-8371-386F9B8184A1.html"
        )
        intent.putExtra("com.hikvision.hikconnect.EXTRA_WEBVIEW_GOBACK", true)
        context.startActivity(intent)
    }

    override fun openWebPage(context: Activity, url: String, isGoback: Boolean, titleRes: Int) {
        val intent = Intent(context, CommonWebActivity::class.java)
        intent.putExtra("com.hikvision.hikconnect.EXTRA_URL", url)
        intent.putExtra("com.hikvision.hikconnect.EXTRA_WEBVIEW_GOBACK", isGoback)
        // Passes the title resource under forceTitleRes, alongside the URL and the go-back flag.
        intent.putExtra("forceTitleRes", titleRes)
        context.startActivity(intent)
    }

    override fun openScanPage(context: Activity) {
        val intent = Intent(context, CommonWebActivity::class.java)
        intent.putExtra(
            "com.hikvision.hikconnect.EXTRA_URL",
            AppContext.instance!!.getServerUrl() + "/views/terms/docs/basic/portConfigureDesc.html"
        )
        intent.putExtra("com.hikvision.hikconnect.EXTRA_WEBVIEW_GOBACK", true)
        context.startActivity(intent)
    }

    override fun openSiteDetail(context: Activity, siteId: String, arcInfo: SiteArcInfo) {
        // The site id and arc info travel as extras to ArcInfoActivity.
        val intent = Intent()
        intent.setClass(context, ArcInfoActivity::class.java)
        intent.putExtra("site_Arc_Info", arcInfo)
        intent.putExtra("site_id", siteId)
        context.startActivity(intent)
    }

    override fun openHelpPage(context: Activity) {
        // A new Exception is passed only to record the current call stack in the trace.
        TraceLog.trace("[LoginTrace] handleSessionException", Exception())
        // Compares the exact runtime class, so a subclass of LoginActivity on top does not count.
        if (ActivityStack.getInstance().getTopActivity().javaClass == LoginActivity::class.java) {
            //已经在登录页面，不再重复把登录页面拉起来
            return
        }
        val userInfo: UserInfo? = UserManager.instance.getUserInfo()
        val appContext = AppContext.instance
        if (userInfo == null) {
            //未登陆
            return
        }
        // A stored user without a session id is logged out instead of being sent to the login
        // page. appContext!! throws if AppContext.instance is null.
        if (TextUtils.isEmpty(appContext!!.sessionId)) {
            ActivityUtils.logout(context)
            return
        }
        // Finishes every tracked activity, then clears the map. Clearing only after the loop
        // avoids changing the map while it is being iterated. The main activity reference is
        // finished separately.
        val activityStack = ActivityStack.getInstance() //关闭所有页面
        for ((_, value) in activityStack.activityMap) {
            value?.finish()
        }
        activityStack.activityMap.clear()
        activityStack.mainActivity?.finish()
        TraceLog.trace("[LoginTrace] handleSessionException", Exception())
        // The login route is opened with FLAG_ACTIVITY_CLEAR_TOP, and then the calling activity
        // finishes itself.
        ARouter
            .getInstance()
            .build("/account/login")
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .navigation(context)
        context.finish()
    }

    override fun openFeedbackPage(context: Activity) {
        // Logs the user out instead of opening any page.
        ActivityUtils.logout(context)
    }

    override fun openPrivacyPage(context: Activity, clearTop: Boolean) {
        try {
            val intent = Intent(context, MainTabActivity::class.java)
            // Same launch pattern as the other tab openers, using tab 3.
            intent.putExtra("intent_tab_type", 3) // MainMenu.MORE
            if (clearTop) {
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                context.startActivity(intent)
            } else {
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun openUserInfoPage(context: Activity, showQuickAdd: Boolean) {
        // Opens the login route and passes the quick-add flag as a boolean extra.
        ARouter.getInstance().build("/account/login")
            .withBoolean("com.hikvision.hikconnect.EXTRA_SHOW_QUICK_ADD", showQuickAdd)
            .navigation(context)
    }

    /**
     * Session invalidation goes through openHelpPage: it returns early if login is already on top
     * or no user is stored, logs out if the session id is empty, and otherwise restarts at login.
     */
    override fun onSessionInvalid(context: Activity) = openHelpPage(context)

    override fun handleAccountError(context: Activity) = onSessionInvalid(context)

    /**
     * Forwards to saveState, so the same Activity-cast rule applies.
     */
    override fun handleServerError(context: Activity, option: Bundle?) = saveState(context, option)

    override fun onAccountRestricted(context: Activity, message: String?) {
        // Skips the dialog when the activity is finishing, so no dialog is attached to a window
        // that is going away.
        if (context.isFinishing) return
        AlertDialog.Builder(context)
            .setMessage(message ?: context.getString(R.string.account_restricted))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /**
     * Forwards to openUserInfoPage, which opens the login route with the quick-add flag.
     */
    override fun startLogin(context: Activity, showQuickAdd: Boolean) = openUserInfoPage(context, showQuickAdd)

    /**
     * Forwards to startSettingsPage, which opens the home tab with the same clearTop handling.
     */
    override fun goToMainPage(context: Activity, clearTop: Boolean) = startSettingsPage(context, clearTop)
}

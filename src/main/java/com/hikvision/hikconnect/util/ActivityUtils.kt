package com.hikvision.hikconnect.util

import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.Completable
import unnamed.ActivityStack
import unnamed.BackgroundSchedulers
import unnamed.LoginDataSource
import unnamed.LoginRepository
import unnamed.MainSchedulers

/**
 * Opens the main tab page ("/main/home/tab") on one of its tabs: 0 home, 1 services, 2 messages,
 * 3 more (the account). With clearTop the pages above an open main page are closed.
 */
object ActivityUtils {

    @JvmStatic
    fun goToMainPage(activity: Activity, clearTop: Boolean) = openMainTab(activity, 0, clearTop)

    @JvmStatic
    fun goToMainActivity(activity: Activity, clearTop: Boolean) = openMainTab(activity, 0, clearTop)

    /** Back to the main page's home tab, as its callers want after a sign-in or a device added (the list refreshed). */
    @JvmStatic
    fun openAccountPage(activity: Activity, clearTop: Boolean) = goToMainPage(activity, clearTop)

    /** After this phone is bound to the account: on to the home tab, unless a notification's page takes over. */
    @JvmStatic
    fun handleVerifySuccess(activity: Activity, goToMain: Boolean) {
        if (goToMain) goToMainPage(activity, true)
    }

    /** Signs out (off the main thread; the cloud is told), then opens the sign-in page over a cleared stack. */
    @JvmStatic
    fun logout(activity: Activity) = signOut(activity) {
        ActivityStack.getInstance().clear()
        ARouter.getInstance().build("/account/login").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(activity)
    }

    /** The phone was not verified after sign-in: that sign-in is undone; the verify page closes itself. */
    @JvmStatic
    fun handleVerifyCancel(activity: Activity) = signOut(activity) {}

    private fun signOut(activity: Activity, then: () -> Unit) {
        val context = activity.applicationContext
        Completable.fromAction { LoginDataSource(LoginRepository.getInstance()).logout(context, true, true) }
            .onErrorComplete()
            .subscribeOn(BackgroundSchedulers.io)
            .observeOn(MainSchedulers.mainThread())
            .subscribe { then() }
    }

    private fun openMainTab(activity: Activity, tab: Int, clearTop: Boolean) {
        val postcard = ARouter.getInstance().build("/main/home/tab").withInt("intent_tab_type", tab)
        if (clearTop) postcard.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        postcard.navigation(activity)
    }
}

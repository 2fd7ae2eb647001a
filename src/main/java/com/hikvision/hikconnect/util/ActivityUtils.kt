package com.hikvision.hikconnect.util

import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens the main tab page ("/main/home/tab") on one of its tabs: 0 home, 1 services, 2 messages,
 * 3 more (the account). With clearTop the pages above an open main page are closed.
 */
object ActivityUtils {

    @JvmStatic
    fun goToMainPage(activity: Activity, clearTop: Boolean) = openMainTab(activity, 0, clearTop)

    @JvmStatic
    fun goToMainActivity(activity: Activity, clearTop: Boolean) = openMainTab(activity, 0, clearTop)

    @JvmStatic
    fun openAccountPage(activity: Activity, clearTop: Boolean) = openMainTab(activity, 3, clearTop)

    /** After this phone is bound to the account: on to the home tab, unless a notification's page takes over. */
    @JvmStatic
    fun handleVerifySuccess(activity: Activity, goToMain: Boolean) {
        if (goToMain) goToMainPage(activity, true)
    }

    private fun openMainTab(activity: Activity, tab: Int, clearTop: Boolean) {
        val postcard = ARouter.getInstance().build("/main/home/tab").withInt("intent_tab_type", tab)
        if (clearTop) postcard.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        postcard.navigation(activity)
    }
}

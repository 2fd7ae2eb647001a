/*
 * Guards ARouter navigation to the home tab path: when a logged-in user has the consent gray
 * switch at 1 and a stored experience-plan value of 0, it stops the route and opens the guide page
 * instead. Every other path, and every other combination of those values, continues unchanged.
 */
package com.hikvision.hikconnect.main

import android.content.Context

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.sdk.pre.model.config.GrayConfigType

import unnamed.Logger2
import unnamed.UserManager
import unnamed.PreferenceKeys

@Interceptor(priority = 1)
class CheckNeedComplianceInterceptor : IInterceptor {

    override fun init(context: Context?) {}

    override fun process(postcard: Postcard?, callback: InterceptorCallback) {
        if (postcard == null) {
            return
        }
        Logger2.logDebug("CheckNeedCompliance", "CheckNeedComplianceInterceptor on intercept.")

        // Only the home tab route is checked; any other path is passed on at once.
        if ("/main/home/tab" != postcard.path) {
            callback.onContinue(postcard)
            return
        }
        Logger2.logDebug("CheckNeedCompliance","CheckNeedComplianceInterceptor on intercept.1，isLogin：,HC_DCLOG_REQUIRES_USER_CONSENT:"+
                UserManager.isLogin() + (GrayConfigType.HC_DCLOG_REQUIRES_USER_CONSENT.get() as Int) + ",USER_EXPERIENCE_PLAN:" + PreferenceKeys.userExperiencePlan.get())

        // Both conditions must hold; a logged-out user or a switch value other than 1 falls
        // through to onContinue.
        if (UserManager.isLogin() && (GrayConfigType.HC_DCLOG_REQUIRES_USER_CONSENT.get() as Int == 1)) {
            val userExperiencePlan = PreferenceKeys.userExperiencePlan.get()

            // A null or nonzero plan value, such as 1, skips the guide and continues normally.
            if (userExperiencePlan != null && userExperiencePlan == 0) {
                // 需要弹框
                callback.onInterrupt(RuntimeException("need compliance."))
                // The guide route gets the blocked route's extras, and its flags as an int under
                // POSTCARD_ACTIVITY_FLFG.
                ARouter.getInstance().build("/main/guide")
                        .with(postcard.extras)
                        .withInt("POSTCARD_ACTIVITY_FLFG", postcard.flags)
                        .navigation()

                return
            }
        }
        // 需要继续走正常流程
        callback.onContinue(postcard)
    }
}

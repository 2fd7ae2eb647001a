package com.hikvision.hikconnect.main

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.sdk.pre.model.config.GrayConfigType
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.PreferenceKeys
import unnamed.UserManager

@RunWith(RobolectricTestRunner::class)
class CheckNeedComplianceInterceptorTest {

    @After
    fun reset() = GrayConfigType.HC_DCLOG_REQUIRES_USER_CONSENT.set(0)

    /** Routes /main/home/tab: true once an interceptor stopped it, false once it went on to the page. */
    private fun homeTabInterrupted(): Boolean? {
        var result: Boolean? = null
        ARouter.getInstance().build("/main/home/tab").navigation(RuntimeEnvironment.getApplication(), object : NavCallback() {
            override fun onInterrupt(postcard: Postcard?) { result = true }
            override fun onArrival(postcard: Postcard?) { result = false }
        })
        // The interceptors run on a pool thread; a route that goes on is started from the main thread.
        repeat(750) {
            shadowOf(Looper.getMainLooper()).idle()
            result?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    /** Where the account must consent and the user has not chosen yet (0 until asked), the main tab waits for the guide page. */
    @Test
    fun mainTabWaitsForConsent() {
        UserManager.updateSession("session", "refresh")
        GrayConfigType.HC_DCLOG_REQUIRES_USER_CONSENT.set(1)
        PreferenceKeys.userExperiencePlan.clear()
        assertEquals(true, homeTabInterrupted())
        PreferenceKeys.userExperiencePlan.set(1)
        assertEquals(false, homeTabInterrupted())
    }
}

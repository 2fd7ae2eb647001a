package com.hikvision.hikconnect.app

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.ysplayer.api.arouter.api.IPlayerCommonApi
import com.ys.ezplayer.arouter.impl.PlayerCommonApi
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.CrashHandler

@RunWith(RobolectricTestRunner::class)
class AppTest {

    /**
     * At start the route table that arouter-compiler generated reaches ARouter (a service is found by its interface),
     * and the crash handler catches what no thread catches.
     */
    @Test
    fun startHandsTheGeneratedRoutesToARouter() {
        assertSame(RuntimeEnvironment.getApplication(), App.instance)
        assertTrue(ARouter.getInstance().navigation(IPlayerCommonApi::class.java) is PlayerCommonApi)
        assertSame(CrashHandler.instance, Thread.getDefaultUncaughtExceptionHandler())
    }
}

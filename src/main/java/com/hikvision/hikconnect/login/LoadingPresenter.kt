/*
 * Ends the launch timing recorded under Category.LAUNCH, using the given input as its custom info.
 * When the consent gray config reads -1, the stop is not done here. Instead a load task carrying a
 * LaunchConsentCallback with this presenter and input is queued on the loader's executor. Any
 * other value stops the timing at once.
 */
package com.hikvision.hikconnect.login

import com.hikvision.hikconnect.log.dclog.event.timeconsuming.TimeConsumingEzLogTools
import com.hikvision.hikconnect.sdk.app.BasePresenter
import com.hikvision.hikconnect.sdk.pre.model.config.GrayConfigType
import unnamed.AliasNamePresenterContract
import unnamed.GrayConfigLoader
import unnamed.LaunchConsentCallback
import unnamed.LoadingView

public open class LoadingPresenter(mView: LoadingView) :
    BasePresenter(mView), AliasNamePresenterContract {

    companion object {
        /** 用户授权配置未确定时先加载该灰度配置，否则直接结束启动耗时统计 */
        @JvmStatic
        public fun LoadingPresenter.checkConsentAndStopLaunchTiming(input: String?) {
            when (GrayConfigType.HC_DCLOG_REQUIRES_USER_CONSENT.get()) {
                -1 -> {
                    val loader = GrayConfigLoader(GrayConfigType.HC_DCLOG_REQUIRES_USER_CONSENT)
                    val callback = LaunchConsentCallback(this, input)
                    loader.mExecutor.execute(GrayConfigLoader.LoadTask(loader, callback))
                }
                else -> stopLaunchTiming(input)
            }
        }

        /** 结束启动耗时统计 */
        @JvmStatic
        public fun LoadingPresenter.stopLaunchTiming(input: String?) {
            // Stores input as custinfo even when it is null. Does nothing if no launch timing is
            // running.
            TimeConsumingEzLogTools.stopRecordTime(
                TimeConsumingEzLogTools.Category.LAUNCH.value,
                input
            )
        }
    }
}

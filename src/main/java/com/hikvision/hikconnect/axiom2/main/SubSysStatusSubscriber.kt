/*
 * Handles each sub-system status answer for the delayed-arm dialog. It schedules the next poll in
 * 2 s and takes the largest delay the device reports. It then either restarts the countdown from
 * that delay or ends the delay when none is left.
 */
package com.hikvision.hikconnect.axiom2.main

import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.SubSystemResp

import org.greenrobot.eventbus.EventBus

import com.alibaba.android.arouter.launcher.ARouter
import unnamed.IntEvent

/**
 * @Description: 延时布防查询子系统状态的观察者
 */
class SubSysStatusSubscriber constructor(
    private val showWaiting: Boolean,
    private val presenter: DelayArmPresenter,
    view: DelayArmContract.DelayArmView?
) : Axiom2Subscriber<Any>(view) {

    override fun onNext(t: Any) {
        t as SubSystemResp
        if (showWaiting) {
            presenter.view.dismissWaitingDialog()
        }
        presenter.handler.sendEmptyMessageDelayed(presenter.statusMsg, 2000L)
        // sortedBy puts null delays first, so after reversed() the first item holds the largest
        // delay.
        val delayTime: Int? = t.SubSysList.sortedBy { it.SubSys?.delayTime }.reversed()[0]
            .SubSys?.delayTime
        if (delayTime != null && delayTime != 0) {
            // 大于延迟步长才更新，否则不更新
            if (presenter.countdown != null) {
                val current = presenter.countdown
                // With the countdown at 10, a reported 12 or 8 is ignored, while 15 restarts the
                // count at 15; a poll never pulls the count down.
                if (delayTime - current!! <= presenter.minDelayStep) {
                    return
                }
            }
            presenter.apply {
                countdown = delayTime
                view.updateDelayTime(delayTime)
                // Clearing drops the poll queued above and any pending tick; both are then posted
                // again so only one chain of each runs.
                handler.removeCallbacksAndMessages(null)
                handler.sendEmptyMessageDelayed(countdownMsg, 1000L)
                handler.sendEmptyMessageDelayed(statusMsg, 2000L)
            }
        } else {
            // 进入撤防状态
            EventBus.getDefault().post(IntEvent(2001))
            ARouter.getInstance().navigation(Axiom2Service::class.java).refreshHCHome(presenter.deviceId, 1)
            presenter.view.onDelayFinished()
        }
    }
}

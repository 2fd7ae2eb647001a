/*
 * Counts down a delayed arm one second per message and re-runs the status query, using the
 * presenter's countdown field as shared state. Each countdown message lowers the value, shows it
 * and posts itself again after 1000 ms. Once the value reads 0, the handler posts an event, asks
 * the routed service to refresh the home page and ends the view's delay.
 */
package com.hikvision.hikconnect.axiom2.main

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message

import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service

import org.greenrobot.eventbus.EventBus

import com.alibaba.android.arouter.launcher.ARouter
import unnamed.IntEvent

/**
 * @Description: 倒计时Handler
 */
@SuppressLint("HandlerLeak")
class CountdownHandler constructor(private val presenter: DelayArmPresenter) : Handler() {
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            presenter.countdownMsg -> {
                val current = presenter.countdown
                if (current == null || current != 0) {
                    // A null count gives (1) - 1 = 0, so the next tick ends the delay. From 3 the
                    // view shows 2, 1, 0 and then finishes.
                    presenter.countdown = (presenter.countdown ?: 1) - 1
                    presenter.view.updateDelayTime(presenter.countdown ?: 0)
                    sendEmptyMessageDelayed(presenter.countdownMsg, 1000)
                } else {
                    // 进入撤防状态
                    EventBus.getDefault().post(IntEvent(2001))
                    ARouter.getInstance().navigation(Axiom2Service::class.java).refreshHCHome(presenter.deviceId, 1)
                    presenter.view.onDelayFinished()
                }
            }
            presenter.statusMsg -> {
                presenter.getSubStatus(false)
            }
        }
    }
}
